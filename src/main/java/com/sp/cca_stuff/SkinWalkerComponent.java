package com.sp.cca_stuff;

import dev.onyxstudios.cca.api.v3.component.Component;

import java.util.UUID;

/**
 * The player a skin walker is bound to; null leaves it to chase the nearest eligible player.
 */
public class SkinWalkerComponent implements Component {
    private UUID targetPlayerUUID;

    public UUID getTargetPlayerUUID() {
        return targetPlayerUUID;
    }

    public void setTargetPlayerUUID(UUID targetPlayerUUID) {
        this.targetPlayerUUID = targetPlayerUUID;
    }
}
