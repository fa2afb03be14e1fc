/*
 * Data model for a materials response, carried as the payload of BaseEntity: DataEntity holds a
 * list of MaterialListEntity records, each with an id, a name and a press string. Only getters and
 * setters exist, and they store and return references as given.
 */
package com.belderen.client.practice.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

public class MaterialsEntity extends BaseEntity<MaterialsEntity.DataEntity>{

    public static class DataEntity {

        /**
         * Null until set; getMaterialList returns this same list object, not a copy.
         */
        private List<MaterialListEntity> materialList;

        public List<MaterialListEntity> getMaterialList() {
            return materialList;
        }

        public void setMaterialList(List<MaterialListEntity> materialList) {
            this.materialList = materialList;
        }

        public static class MaterialListEntity {

            /**
             * Reads as 0 when never set.
             */
            private long materialId;
            private String press;
            private String materialName;

            public long getMaterialId() {
                return materialId;
            }

            public void setMaterialId(long materialId) {
                this.materialId = materialId;
            }

            public String getPress() {
                return press;
            }

            public void setPress(String press) {
                this.press = press;
            }

            public String getMaterialName() {
                return materialName;
            }

            public void setMaterialName(String materialName) {
                this.materialName = materialName;
            }
        }
    }
}
