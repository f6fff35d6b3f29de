// Stand-in for the host application's API (the host is not available here): only the members this project calls.
package de.janitza.pasw.device.core.service.api.services;

import de.janitza.pasw.device.core.api.IService;

import java.io.IOException;

public interface ISystemInfoService extends IService {

    String getFirmwareRelease() throws IOException;

    String getSystemInfoItem(String item) throws IOException;
}
