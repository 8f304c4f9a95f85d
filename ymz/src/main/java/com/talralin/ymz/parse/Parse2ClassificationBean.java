/*
 * Turns a medicine-classification response into a two-level list. Each entry of data becomes an A
 * model that holds its children as B models. parse2ClassificationModelList loops over data and
 * delegates each entry to parse2ClassificationModelA.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.SK_MedicineClassificationAModel;
import com.talralin.ymz.model.SK_MedicineClassificationBModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品分类
 */
public class Parse2ClassificationBean {


    /**
     * 一级目录
     */
    public List<SK_MedicineClassificationAModel> parse2ClassificationModelList(XCJsonBean jsonBean) {
        List<SK_MedicineClassificationAModel> list = new ArrayList<>();
        List<XCJsonBean> beanList;
        try {
            beanList = jsonBean.getList("data");

            for (XCJsonBean bean : beanList) {
                list.add(parse2ClassificationModelA(bean));

            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one in a single child, discards the entries parsed so far, so
            // the result is either complete or empty.
            list = new ArrayList<>();
        }
        return list;

    }

    /**
     * 一级标题赋值
     */
    public SK_MedicineClassificationAModel parse2ClassificationModelA(XCJsonBean jsonBean) {
        SK_MedicineClassificationAModel modelA = new SK_MedicineClassificationAModel();
        modelA.setName(jsonBean.getString("title"));       //一级分类标题
        modelA.setImage(jsonBean.getString("image"));      //一级分类标题图片
        modelA.setImageChoosed(jsonBean.getString("imageChoosed"));
        // The response key is lower-case difffalg while the setter is setDiffFalg, so renaming
        // either side breaks the mapping.
        modelA.setDiffFalg(jsonBean.getString("difffalg"));

        List<SK_MedicineClassificationBModel> modelBList = new ArrayList<>();

        // Children keep response order. If reading children throws, the exception leaves this
        // method and only parse2ClassificationModelList catches it.
        for (XCJsonBean bean : jsonBean.getList("children")) {
            SK_MedicineClassificationBModel modelB = new SK_MedicineClassificationBModel();
            modelB.setName(bean.getString("title"));
            modelB.setParentName(bean.getString("parent"));

            modelBList.add(modelB);
        }
        modelA.setListB(modelBList);


        return modelA;
    }


}
