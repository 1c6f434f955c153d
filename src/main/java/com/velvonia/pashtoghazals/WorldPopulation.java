/*
 * A plain holder, filled through setCountry and setFlag and read by ListViewAdapter for each row.
 */
package com.velvonia.pashtoghazals;

// One singer of the Country node: the name and the picture URL.
public class WorldPopulation {
    private String country;
    private String flag;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
