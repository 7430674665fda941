/*
 * Serializable address record that Gson fills from JSON. It keeps the full address, city,
 * district, province and a short form as public fields with plain accessors.
 */
package address.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PoiAddress implements Serializable {
    /**
     * Each field's JSON key is fixed by its SerializedName, so renaming a field leaves parsing
     * unchanged.
     */
    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public String city;
    @SerializedName("district")
    public String district;
    @SerializedName("province")
    public String province;
    @SerializedName("simple_addr")
    public String simpleAddr;

    public String getAddress() {
        return this.address;
    }

    public String getCity() {
        return this.city;
    }

    public String getDistrict() {
        return this.district;
    }

    /**
     * getProvice and setProvice read and write the province field.
     */
    public String getProvice() {
        return this.province;
    }

    public String getSimpleAddr() {
        return this.simpleAddr;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setCity(String str) {
        this.city = str;
    }

    public void setDistrict(String str) {
        this.district = str;
    }

    public void setProvice(String str) {
        this.province = str;
    }

    public void setSimpleAddr(String str) {
        this.simpleAddr = str;
    }
}
