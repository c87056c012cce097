// Stand-in for Realm's generated proxy of VocabularyHeader: the class's schema (its field names) and
// column info; an instance is bound to the row it is built for.
package io.realm;

import app.data.realm.model.VocabularyHeader;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public class app_data_realm_model_VocabularyHeaderRealmProxy extends VocabularyHeader {

    /**
     * Only field names are kept, and their order sets the column keys; Realm's schema info also
     * holds each field's type and nullability.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("VocabularyHeader",
            "vocLanEn", "vocLanAf", "vocLanAr", "vocLanHy", "vocLanAz", "vocLanBe", "vocLanBg", "vocLanYua",
            "vocLanZh", "vocLanHr", "vocLanCs", "vocLanDa", "vocLanNl", "vocLanEt", "vocLanFil", "vocLanFi",
            "vocLanFr", "vocLanDe", "vocLanKa", "vocLanEl", "vocLanHe", "vocLanHi", "vocLanHu", "vocLanIs",
            "vocLanId", "vocLanIt", "vocLanJa", "vocLanKk", "vocLanKm", "vocLanKo", "vocLanLv", "vocLanLt",
            "vocLanMs", "vocLanNb", "vocLanFa", "vocLanPl", "vocLanPt", "vocLanRo", "vocLanRu", "vocLanSr",
            "vocLanSk", "vocLanSl", "vocLanEs", "vocLanSv", "vocLanTh", "vocLanTr", "vocLanUk", "vocLanVi");

    public static final class VocabularyHeaderColumnInfo extends ColumnInfo {
        public VocabularyHeaderColumnInfo(OsSchemaInfo schemaInfo) {
            super("VocabularyHeader", schemaInfo);
        }
    }

    public app_data_realm_model_VocabularyHeaderRealmProxy() {
        ((RealmObject) this).bind(BaseRealm.objectContext.get());
    }
}
