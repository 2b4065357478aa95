package com.dalveren.bke.lib.processor.spi.api.interfaces;

import java.util.Map;

/**
 * A module's table of services, put into SPIManager's map by interface.
 */
public interface ISPILoader {
    void loadSPIModelTable(Map<Class, Object> services);
}
