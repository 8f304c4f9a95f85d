/*
 * Fills DrugBean objects from JSON in several shapes: a full drug entry with its skus, a usage
 * block, a record keyed by medicine_id and patient_id, and an item pushed over IM; it also writes
 * a drug back into the record shape. Each fill method mutates the bean it is given and returns it.
 * On an exception it shows a debug toast and returns a new empty DrugBean instead, though the
 * passed bean keeps whatever was set before the failure. parseMedicineUsageBean returns nothing
 * and always installs a new usage bean.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.SkusBean;
import com.talralin.ymz.model.medicine.MedicineUsageBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2DrugBean {

    /**
     * Sku entries are built before any drug field is set, so a bad sku entry leaves the passed
     * bean untouched and the caller gets a new empty bean.
     */
    public DrugBean parse(DrugBean drugBean, XCJsonBean xcJsonBean) {

        try {

            List<SkusBean> skusBeans = new ArrayList<>();
            List<XCJsonBean> xcJsonBeanList = xcJsonBean.getList("skus");
            for (XCJsonBean bean : xcJsonBeanList) {
                SkusBean skusBean = new SkusBean();
                skusBean.setSkuId(bean.getString("skuId"));
                skusBean.setName(bean.getString("name"));
                skusBean.setSalePrice(bean.getString("salePrice"));
                skusBean.setIsDefault(bean.getInt("isDefault"));
                skusBeans.add(skusBean);
            }

            // id and skuId are stored as given, unlike the recipe parsers, which swap pid and id.
            drugBean.setId(xcJsonBean.getString("id"));
            drugBean.setBoxId(xcJsonBean.getString("boxId"));
            drugBean.setContainUsageDetail(xcJsonBean.getBoolean("containUsageDetail"));
            drugBean.setName(xcJsonBean.getString("name"));
            drugBean.setRecomName(xcJsonBean.getString("recomName"));
            drugBean.setCommonName(xcJsonBean.getString("commonName"));
            drugBean.setManufacturer(xcJsonBean.getString("manufacturer"));
            drugBean.setSpec(xcJsonBean.getString("spec"));
            drugBean.setUsage(xcJsonBean.getString("usage"));
            drugBean.setImage(xcJsonBean.getString("image"));
            drugBean.setSalePrice(xcJsonBean.getString("salePrice"));
            drugBean.setSale(xcJsonBean.getBoolean("sale"));
            drugBean.setMarketPrice(xcJsonBean.getString("marketPrice"));
            drugBean.setAddNum(xcJsonBean.getInt("addNum"));

            // Only "added" and "isCheck" are read with an explicit false default; the other
            // booleans rely on getBoolean's own handling of missing keys.
            boolean isAdded = xcJsonBean.getBoolean("added", false);
            drugBean.setAdded(isAdded);

            drugBean.setSkus(skusBeans);
            drugBean.setSkuId(xcJsonBean.getString("skuId"));
            // The skuId is also copied into the existing usage bean, which must therefore be
            // non-null; a later parseMedicineUsageBean call replaces that bean.
            drugBean.getMedicineUsageBean().setSkuId(xcJsonBean.getString("skuId"));
            drugBean.setRecomPoint(xcJsonBean.getString("recomPoint"));
            drugBean.setPrescribed(xcJsonBean.getBoolean("prescribed"));
            drugBean.setDrCommission(xcJsonBean.getString("drCommission"));
            drugBean.setShowCommission(xcJsonBean.getString("showCommission"));
            drugBean.setShowRecomCollect(xcJsonBean.getString("showRecomCollect"));
            drugBean.setGoodType(xcJsonBean.getString("drug_type"));
            drugBean.setCheck(xcJsonBean.getBoolean("isCheck", false));

            // Stock and presell fields are written both on the drug itself and, further down, on
            // its inventory info, which also gets the two limit fields.
            drugBean.setIsShort(xcJsonBean.getString("isShort"));
            drugBean.setStockNum(xcJsonBean.getString("stockNum"));
            drugBean.setIsPresell(xcJsonBean.getString("isPresell"));
            drugBean.setPresellInfo(xcJsonBean.getString("presellInfo"));
            drugBean.setIsRecommend(xcJsonBean.getString("isRecommend"));

            drugBean.setMarketPoint(xcJsonBean.getString("marketPoint"));
            drugBean.setModified(xcJsonBean.getBoolean("modified"));
            drugBean.setModifyFlag(xcJsonBean.getBoolean("modifyFlag"));


            // Dosage counts are read as ints, while most other values stay strings.
            drugBean.setDosageMonth(xcJsonBean.getInt("dosageMonth"));
            drugBean.setDosageWeek(xcJsonBean.getInt("dosageWeek"));
            drugBean.setSixtyDosage(xcJsonBean.getInt("sixtyDosage"));


            drugBean.getInventoryInfo().setIsShort(xcJsonBean.getString("isShort"));
            drugBean.getInventoryInfo().setStockNum(xcJsonBean.getString("stockNum"));
            drugBean.getInventoryInfo().setIsPresell(xcJsonBean.getString("isPresell"));
            drugBean.getInventoryInfo().setPresellInfo(xcJsonBean.getString("presellInfo"));
            drugBean.getInventoryInfo().setSkuLimitInfo(xcJsonBean.getString("skuLimitInfo"));
            drugBean.getInventoryInfo().setPatientLimitInfo(xcJsonBean.getString("patientLimitInfo"));

        } catch (Exception e) {
            e.printStackTrace();
            XCApplication.base_log.debugShortToast("数据解析异常");
            // Callers get a blank bean, not null, on failure.
            drugBean = new DrugBean();
        }
        return drugBean;
    }


    /**
     * A new usage bean replaces whatever the drug held, so values set earlier, such as the skuId
     * from parse, survive only if this entry carries them too.
     */
    public void parseMedicineUsageBean(DrugBean drugBean, XCJsonBean jsonBean) {
        MedicineUsageBean usageBean = new MedicineUsageBean();
        try {

            usageBean.setDosageCount(jsonBean.getString("dosageCount"));
            usageBean.setDosageCycle(jsonBean.getString("dosageCycle"));
            usageBean.setDosageCycleUnit(jsonBean.getString("dosageCycleUnit"));
            usageBean.setDosageStr(jsonBean.getString("dosageStr"));
            usageBean.setEachDosageCount(jsonBean.getString("eachDosageCount"));
            usageBean.setEachDoseUnit(jsonBean.getString("eachDoseUnit"));
            usageBean.setPackagSpec(jsonBean.getString("packagSpec"));
            usageBean.setQuantityUnit(jsonBean.getString("quantityUnit"));
            usageBean.setSkuId(jsonBean.getString("skuId"));

            // The JSON key is "backup" here but "bakup" in parse2ImDrugBean.
            usageBean.setBakUp(jsonBean.getString("backup"));
            usageBean.setUsageMethod(jsonBean.getString("usageMethod"));
            usageBean.setUsageTime(jsonBean.getString("usageTime"));
            usageBean.setUsages(jsonBean.getString("usages"));
            usageBean.setDrugCycle(jsonBean.getString("drugCycle"));
            usageBean.setDrugCycleUnit(jsonBean.getString("drugCycleUnit"));
            usageBean.setQuantity(jsonBean.getString("quantity"));

        } catch (Exception e) {
            e.printStackTrace();
            XCApplication.base_log.debugShortToast("parseMedicineUsageBean数据解析异常");
        } finally {
            // the usage bean is set even if parsing failed part way
            drugBean.setMedicineUsageBean(usageBean);
        }

    }


    /**
     * 解析该药品对应的用法相关内容
     */
    public DrugBean parseDBdata2DrugBean(DrugBean drugBean, XCJsonBean xcJsonBean) {
        // The "" + prefix turns any null id from getString into the text "null".
        try {

            drugBean.setId("" + xcJsonBean.getString("medicine_id"));
            drugBean.setPatientId(xcJsonBean.getString("patient_id"));
            // Count is taken only when the drug's count is exactly empty; a count already set, or
            // a null one, is kept.
            if ("".equals(drugBean.getCount())) {
                drugBean.setCount(xcJsonBean.getString("count"));
            }
            drugBean.setEveryDay(xcJsonBean.getString("everyDay"));
            drugBean.setEveryTime(xcJsonBean.getString("everyTime"));
            drugBean.setUsageTime(xcJsonBean.getString("usageTime"));
            drugBean.setUnit(xcJsonBean.getString("unit"));
            drugBean.setMethod(xcJsonBean.getString("method"));
            drugBean.setNote(xcJsonBean.getString("note"));
            drugBean.setTime(xcJsonBean.getString("time"));
            // "BAK2" is read into cycle, and parse2xcjsonBean never writes it back, so a
            // write-then-read round trip loses the cycle.
            drugBean.setCycle(xcJsonBean.getString("BAK2"));

        } catch (Exception e) {
            e.printStackTrace();
            XCApplication.base_log.debugShortToast("数据解析异常");
            drugBean = new DrugBean();
        }
        return drugBean;
    }

    /**
     * Writes the record shape that parseDBdata2DrugBean reads, plus name, common name,
     * manufacturer, spec and image, which that method ignores; a failing set is printed and the
     * partly filled bean is still returned.
     */
    public XCJsonBean parse2xcjsonBean(DrugBean drugBean) {

        XCJsonBean bean = new XCJsonBean();
        try {

            bean.set("patient_id", drugBean.getPatientId());
            bean.set("medicine_id", drugBean.getId());
            bean.set("name", drugBean.getName());
            bean.set("commonName", drugBean.getCommonName());
            bean.set("manufacturer", drugBean.getManufacturer());
            bean.set("spec", drugBean.getSpec());
            bean.set("image", drugBean.getImage());

            bean.set("usageTime", drugBean.getUsageTime());

            bean.set("count", drugBean.getCount());
            bean.set("everyDay", drugBean.getEveryDay());
            bean.set("everyTime", drugBean.getEveryTime());

            bean.set("unit", drugBean.getUnit());
            bean.set("method", drugBean.getMethod());
            bean.set("note", drugBean.getNote());

            bean.set("time", drugBean.getTime());

        } catch (Exception e) {
            e.printStackTrace();

        }
        return bean;
    }

    /**
     * 解析从IM推过来 的药品详情数据
     */
    public DrugBean parse2ImDrugBean(DrugBean drugBean, XCJsonBean xcJsonBean) {
        // IM items use different keys (productId, productName, "bakup", "usage") and put quantity,
        // backup and usages into the existing usage bean, which must be non-null.
        try {


            drugBean.setId(xcJsonBean.getString("productId"));
            drugBean.getMedicineUsageBean().setBakUp(xcJsonBean.getString("bakup"));
            drugBean.setSkuId(xcJsonBean.getString("skuId"));
            drugBean.setName(xcJsonBean.getString("productName"));
            drugBean.setCommonName(xcJsonBean.getString("commonName"));
            drugBean.getMedicineUsageBean().setQuantity(xcJsonBean.getString("quantity"));
            drugBean.setCombin(xcJsonBean.getString("combin"));
            drugBean.getMedicineUsageBean().setUsages(xcJsonBean.getString("usage"));
            drugBean.setSpec(xcJsonBean.getString("spec"));

        } catch (Exception e) {
            e.printStackTrace();
            XCApplication.base_log.debugShortToast("数据解析异常");
            drugBean = new DrugBean();
        }
        return drugBean;
    }


}
