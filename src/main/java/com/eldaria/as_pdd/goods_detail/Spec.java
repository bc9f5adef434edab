/*
 * Holds six string values, each read and written through its own getter and setter. The
 * constructor takes them in order, s1 to s6. No method ties one field to another, and no value is
 * checked or changed on the way in.
 */
package com.eldaria.as_pdd.goods_detail;

/**
 * One choice per spec tab (sp1..sp6) of the picker; "" means nothing chosen in that tab.
 */
public class Spec {
    private String spec1, spec2, spec3, spec4, spec5, spec6;

    public Spec(String s1, String s2, String s3, String s4, String s5, String s6) {
        spec1 = s1;
        spec2 = s2;
        spec3 = s3;
        spec4 = s4;
        spec5 = s5;
        spec6 = s6;
    }

    public String getSpec1() {
        return spec1;
    }

    public void setSpec1(String s) {
        spec1 = s;
    }

    public String getSpec2() {
        return spec2;
    }

    public void setSpec2(String s) {
        spec2 = s;
    }

    public String getSpec3() {
        return spec3;
    }

    public void setSpec3(String s) {
        spec3 = s;
    }

    public String getSpec4() {
        return spec4;
    }

    public void setSpec4(String s) {
        spec4 = s;
    }

    public String getSpec5() {
        return spec5;
    }

    public void setSpec5(String s) {
        spec5 = s;
    }

    public String getSpec6() {
        return spec6;
    }

    public void setSpec6(String s) {
        spec6 = s;
    }
}
