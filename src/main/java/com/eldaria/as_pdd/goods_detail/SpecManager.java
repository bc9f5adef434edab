/*
 * Helpers over a list of product variant rows, each a map that holds up to six spec values under
 * the keys sp1 to sp6. getSpecList collects the distinct non-empty values of one slot, such as the
 * options for one spec picker. getNewSpecList keeps only the rows that agree with every slot
 * chosen in a Spec. The two static methods are independent and share no state.
 */
package com.eldaria.as_pdd.goods_detail;

import com.eldaria.pattonutil1_0.util.MapUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecManager {


    /**
     * 获得指定规格项的下拉列表
     *
     * @param list 规格数据
     * @param type 规格项序号(1-6)
     * @return 去重后的规格值
     */
    public static List<String> getSpecList(List<Map<String, Object>> list, int type) {
        // The result keeps values in the order they are first seen. contains() scans the whole
        // list, so the work grows with the row count times the number of distinct values.
        List<String> shoplist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            String sp1 = MapUtil.getString(map, "sp1");
            String sp2 = MapUtil.getString(map, "sp2");
            String sp3 = MapUtil.getString(map, "sp3");
            String sp4 = MapUtil.getString(map, "sp4");
            String sp5 = MapUtil.getString(map, "sp5");
            String sp6 = MapUtil.getString(map, "sp6");
            // The chain of conditionals picks the slot named by type. A type outside 1 to 6 leaves
            // spArr empty, so no value is added and the result is an empty list. Example: for type
            // 2 with rows whose sp2 values are Red, Red and Blue, the result is [Red, Blue].
            String spArr = "";
            spArr = type == 1 ? sp1 : spArr;
            spArr = type == 2 ? sp2 : spArr;
            spArr = type == 3 ? sp3 : spArr;
            spArr = type == 4 ? sp4 : spArr;
            spArr = type == 5 ? sp5 : spArr;
            spArr = type == 6 ? sp6 : spArr;
            // Rows with a missing or empty value in this slot add nothing.
            if (spArr != null && spArr.length() > 0) {
                if (!shoplist.contains(spArr)) {
                    shoplist.add(spArr);
                }
            }
        }
        return shoplist;
    }


    /**
     * 获得与所选规格完全匹配的规格项数据
     *
     * @param list 规格数据
     * @param spec 所选规格
     * @return 匹配的规格项
     */
    public static List<Map<String, Object>> getNewSpecList(List<Map<String, Object>> list, Spec spec) {
        List<Map<String, Object>> goodsSpecList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            String sp1 = MapUtil.getString(map, "sp1");
            String sp2 = MapUtil.getString(map, "sp2");
            String sp3 = MapUtil.getString(map, "sp3");
            String sp4 = MapUtil.getString(map, "sp4");
            String sp5 = MapUtil.getString(map, "sp5");
            String sp6 = MapUtil.getString(map, "sp6");
            // Missing row values become "" so that the equals checks below never compare against
            // null.
            sp1 = sp1 == null ? "" : sp1;
            sp2 = sp2 == null ? "" : sp2;
            sp3 = sp3 == null ? "" : sp3;
            sp4 = sp4 == null ? "" : sp4;
            sp5 = sp5 == null ? "" : sp5;
            sp6 = sp6 == null ? "" : sp6;
            // Each Spec getter must return a non-null string, because length() is called on it. An
            // empty string means that slot is not selected. allSpecNum counts the selected slots
            // and does not depend on the row.
            int allSpecNum = 0;
            int hasSpecNum = 0;
            if (spec.getSpec1().length() > 0) {
                allSpecNum++;
            }
            if (spec.getSpec2().length() > 0) {
                allSpecNum++;
            }
            if (spec.getSpec3().length() > 0) {
                allSpecNum++;
            }
            if (spec.getSpec4().length() > 0) {
                allSpecNum++;
            }
            if (spec.getSpec5().length() > 0) {
                allSpecNum++;
            }
            if (spec.getSpec6().length() > 0) {
                allSpecNum++;
            }
            // hasSpecNum counts the selected slots whose value equals the row's value exactly.
            if (spec.getSpec1().length() > 0 && spec.getSpec1().equals(sp1)) {
                hasSpecNum++;
            }
            if (spec.getSpec2().length() > 0 && spec.getSpec2().equals(sp2)) {
                hasSpecNum++;
            }
            if (spec.getSpec3().length() > 0 && spec.getSpec3().equals(sp3)) {
                hasSpecNum++;
            }
            if (spec.getSpec4().length() > 0 && spec.getSpec4().equals(sp4)) {
                hasSpecNum++;
            }
            if (spec.getSpec5().length() > 0 && spec.getSpec5().equals(sp5)) {
                hasSpecNum++;
            }
            if (spec.getSpec6().length() > 0 && spec.getSpec6().equals(sp6)) {
                hasSpecNum++;
            }
            // A row is kept only when it matches every selected slot. With nothing selected, both
            // counts are 0 and every row is kept. Example: spec1 "Red" and spec2 "L" give
            // allSpecNum 2; a row with sp1 "Red" and sp2 "M" reaches only 1 and is dropped.
            if (allSpecNum == hasSpecNum) {
                goodsSpecList.add(map);
            }
        }
        return goodsSpecList;
    }
}
