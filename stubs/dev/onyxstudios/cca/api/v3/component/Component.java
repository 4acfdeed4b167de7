// Stand-in for Cardinal Components API's Component: the type of every component; this mod calls none
// of its members.
package dev.onyxstudios.cca.api.v3.component;

public interface Component {
}
