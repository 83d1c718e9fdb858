// Stand-in for the consent SDK's form-load success listener.
package m2;

import A1.m_2;

public interface b_2 {

    void g(m_2 form);
}
