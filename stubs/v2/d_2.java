// Stand-in for Firebase's component factory: builds a component from the container.
package v2;

import T0.n_2;

public interface d_2 {

    Object b(n_2 container);
}
