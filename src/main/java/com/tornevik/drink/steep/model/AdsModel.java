/*
 * Holds one ad configuration as Gson maps it from JSON: an int type, a "google" block of three ad
 * unit id strings and a "msg" block with a package name, message text and two button labels. Each
 * class exposes plain getters and setters, and each toString writes the current object back to
 * JSON with a fresh Gson.
 */
package com.tornevik.drink.steep.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AdsModel {
    @Expose
    @SerializedName("type")
    private int type;
    @Expose
    @SerializedName("google")
    private AdIdModel google;
    @Expose
    @SerializedName("msg")
    private Msg msg;

    /**
     * Null when the parsed JSON had no "google" key, because Gson leaves missing fields unset.
     */
    public final AdIdModel getGoogle() {
        return this.google;
    }

    public final Msg getMsg() {
        return this.msg;
    }

    public final int getType() {
        return this.type;
    }

    public final void setGoogle(AdIdModel adIdModel) {
        this.google = adIdModel;
    }

    public final void setMsg(Msg msg) {
        this.msg = msg;
    }

    public final void setType(int i) {
        this.type = i;
    }

    @Override
    public String toString() {
        // A new Gson is built on every call, and fields that are null are left out of the output.
        String r = new Gson().toJson(this);

        return r;
    }


    /**
     * Non-static inner class, so each instance belongs to an enclosing AdsModel.
     */
    public final class AdIdModel {
        @Expose
        @SerializedName("app_unit_id")
        private String appUnitId;
        @Expose
        @SerializedName("id_footer")
        private String idFooter;
        @Expose
        @SerializedName("id_full")
        private String idFull;

        public final String getAppUnitId() {
            return this.appUnitId;
        }

        public final String getIdFooter() {
            return this.idFooter;
        }

        public final String getIdFull() {
            return this.idFull;
        }

        public final void setAppUnitId(String str) {
            this.appUnitId = str;
        }

        public final void setIdFooter(String str) {
            this.idFooter = str;
        }

        public final void setIdFull(String str) {
            this.idFull = str;
        }

        @Override
        public String toString() {
            String r = new Gson().toJson(this);
            return r;
        }
    }

    /**
     * The text field is keyed "msg" inside the outer "msg" object, so the JSON path to the text is
     * msg.msg.
     */
    public final class Msg {
        @Expose
        @SerializedName("pkg")
        private String pkg;
        @Expose
        @SerializedName("msg")
        private String msg;
        @Expose
        @SerializedName("btnNega")
        private String btnNega;
        @Expose
        @SerializedName("btnPos")
        private String btnPos;

        public final String getBtnNega() {
            return this.btnNega;
        }

        public final String getBtnPos() {
            return this.btnPos;
        }

        public final String getMsg() {
            return this.msg;
        }

        public final String getPkg() {
            return this.pkg;
        }

        public final void setBtnNega(String str) {
            this.btnNega = str;
        }

        public final void setBtnPos(String str) {
            this.btnPos = str;
        }

        public final void setMsg(String str) {
            this.msg = str;
        }

        public final void setPkg(String str) {
            this.pkg = str;
        }

        @Override
        public String toString() {
            String r = new Gson().toJson(this);
            return r;
        }
    }

}
