/*
 * Stand-in for loan.data_point.DeviceLFInfo, the device-data message of the maker's in-house loan
 * data-point protocol (generated proto classes, not served on any registry): the fields that the
 * app fills, set through its Builder and written by Gson under their proto names.
 */
package loan.data_point;

public final class DeviceLFInfo {
    public final String device_name;
    public final String android_id;
    public final String bluetooth_mac_address;
    public final String brand;
    public final Integer build_time;
    public final String hardware;
    public final String mac_address;
    public final String manufacturer;
    public final String model;
    public final String product;
    public final Integer screen_height;
    public final Integer screen_width;
    public final Long total_memory;
    public final Long total_storage;

    private DeviceLFInfo(Builder b) {
        device_name = b.device_name;
        android_id = b.android_id;
        bluetooth_mac_address = b.bluetooth_mac_address;
        brand = b.brand;
        build_time = b.build_time;
        hardware = b.hardware;
        mac_address = b.mac_address;
        manufacturer = b.manufacturer;
        model = b.model;
        product = b.product;
        screen_height = b.screen_height;
        screen_width = b.screen_width;
        total_memory = b.total_memory;
        total_storage = b.total_storage;
    }

    public static final class Builder {
        private String device_name;
        private String android_id;
        private String bluetooth_mac_address;
        private String brand;
        private Integer build_time;
        private String hardware;
        private String mac_address;
        private String manufacturer;
        private String model;
        private String product;
        private Integer screen_height;
        private Integer screen_width;
        private Long total_memory;
        private Long total_storage;

        public Builder device_name(String v) { device_name = v; return this; }
        public Builder android_id(String v) { android_id = v; return this; }
        public Builder bluetooth_mac_address(String v) { bluetooth_mac_address = v; return this; }
        public Builder brand(String v) { brand = v; return this; }
        public Builder build_time(Integer v) { build_time = v; return this; }
        public Builder hardware(String v) { hardware = v; return this; }
        public Builder mac_address(String v) { mac_address = v; return this; }
        public Builder manufacturer(String v) { manufacturer = v; return this; }
        public Builder model(String v) { model = v; return this; }
        public Builder product(String v) { product = v; return this; }
        public Builder screen_height(Integer v) { screen_height = v; return this; }
        public Builder screen_width(Integer v) { screen_width = v; return this; }
        public Builder total_memory(Long v) { total_memory = v; return this; }
        public Builder total_storage(Long v) { total_storage = v; return this; }

        public DeviceLFInfo build() {
            return new DeviceLFInfo(this);
        }
    }
}
