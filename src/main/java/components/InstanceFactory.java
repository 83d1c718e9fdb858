package components;

import core.Container;

public interface InstanceFactory {

    Object create(Container container);
}
