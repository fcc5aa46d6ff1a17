/*
 * Describes one tea entry as Gson maps it from JSON: two ids, a name, a description, two image
 * strings, brewing details kept as free text, and an Integer countdown. Getters and setters pass
 * values straight through with no checks, and toString writes the entry back out as JSON.
 */
package com.tornevik.drink.steep.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entity class for tea item.
 */
public final class Tea {


    /**
     * Gson builds Tea through the public no-arg constructor, so this -1 stays when the JSON has no
     * "id" key.
     */
    @Expose
    @SerializedName("id")
    private Integer id = -1;
    @Expose
    @SerializedName("image2")
    private String image2;

    public final String getImage2() {
        return image2;
    }

    public final void setImage2(String image2) {
        this.image2 = image2;
    }
    /**
     * Unlike id, catId has no initial value and stays null when "cat_id" is absent.
     */
    @Expose
    @SerializedName("cat_id")
    private Integer catId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("des")
    private String des;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("caffeine")
    private String caffeine;
    /**
     * oz, temp, tsp and time are held as strings, so this class does no number parsing or range
     * checking on them.
     */
    @Expose
    @SerializedName("oz")
    private String oz;
    @Expose
    @SerializedName("temp")
    private String temp;
    @Expose
    @SerializedName("tsp")
    private String tsp;
    @Expose
    @SerializedName("time")
    private String time;
    /**
     * countdown is the only brewing value typed as a number, and it is null if the key is missing.
     */
    @Expose
    @SerializedName("countdown")
    private Integer countdown;
    @Expose
    @SerializedName("note")
    private String note;
    /**
     * The key "drink" fills the field named brewing, so the field can be renamed freely, but
     * changing the annotation stops it from being filled.
     */
    @Expose
    @SerializedName("drink")
    private String brewing;

    public final String getName() {
        return name;
    }

    public final String getDes() {
        return des;
    }

    public final String getImage() {
        return image;
    }

    public final String getCaffeine() {
        return caffeine;
    }

    public final String getOz() {
        return oz;
    }

    public final String getTemp() {
        return temp;
    }

    public final String getTsp() {
        return tsp;
    }

    public final String getTime() {
        return time;
    }

    public final Integer getCountdown() {
        return countdown;
    }

    public final String getNote() {
        return note;
    }

    public final String getBrewing() {
        return brewing;
    }

    public final Integer getId() { return id; }

    public final Integer getCatId() { return catId; }

    public final void setId(Integer n) { this.id = n; }

    public final void setCatId(Integer n) { this.catId = n; }

    public Tea() { }

    public final void setName(String str) { this.name = str; }

    public final void setDes(String str) { this.des = str; }

    public final void setImage(String str) { this.image = str; }

    public final void setCaffeine(String str) { this.caffeine = str; }

    public final void setOz(String str) { this.oz = str; }

    public final void setTemp(String str) { this.temp = str; }

    public final void setTsp(String str) { this.tsp = str; }

    public final void setTime(String str) { this.time = str; }

    public final void setCountdown(Integer n) { this.countdown = n; }

    public final void setNote(String str) { this.note = str; }

    public final void setBrewing(String str) { this.brewing = str; }

    @Override
    public String toString() {
        // The output uses the JSON keys: brewing appears as "drink", and null fields are omitted.
        String str = new Gson().toJson(this);
        return str;
    }
}
