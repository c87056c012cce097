// Stand-in for Realm's generated proxy of PhrasebookCategory: the class's schema (its field names) and
// column info; an instance is bound to the row it is built for.
package io.realm;

import app.data.realm.model.PhrasebookCategory;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public class app_data_realm_model_PhrasebookCategoryRealmProxy extends PhrasebookCategory {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("PhrasebookCategory",
            "category", "lanEn", "lanAf", "lanAr", "lanAm", "lanHy", "lanAz", "lanBe", "lanBg", "lanBn", "lanYua",
            "lanZh", "lanHr", "lanCs", "lanDa", "lanNl", "lanEt", "lanFil", "lanFi", "lanFr", "lanDe", "lanKa",
            "lanEl", "lanHe", "lanHi", "lanHu", "lanIs", "lanId", "lanIt", "lanJa", "lanKk", "lanKm", "lanKo",
            "lanLv", "lanLo", "lanLt", "lanMs", "lanNb", "lanFa", "lanPl", "lanPt", "lanRo", "lanRu", "lanSr",
            "lanSk", "lanSl", "lanEs", "lanSv", "lanTh", "lanTr", "lanUk", "lanVi");

    public static final class PhrasebookCategoryColumnInfo extends ColumnInfo {
        public PhrasebookCategoryColumnInfo(OsSchemaInfo schemaInfo) {
            super("PhrasebookCategory", schemaInfo);
        }
    }

    public app_data_realm_model_PhrasebookCategoryRealmProxy() {
        ((RealmObject) this).bind(BaseRealm.objectContext.get());
    }
}
