package app.deviceinfo;

/** Helper of the device info screen. */
public final class DeviceInfoHelper {
}
