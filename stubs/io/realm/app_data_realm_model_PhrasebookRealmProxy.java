// Stand-in for Realm's generated proxy of Phrasebook: the class's schema (its field names) and
// column info; an instance is bound to the row it is built for.
package io.realm;

import app.data.realm.model.Phrasebook;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public class app_data_realm_model_PhrasebookRealmProxy extends Phrasebook {

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = new OsObjectSchemaInfo("Phrasebook",
            "phrasebookCategory", "isFavorite", "sound", "lanEn", "lanAf", "lanAr", "lanAm", "lanHy", "lanAz",
            "lanBe", "lanBg", "lanBn", "lanYua", "lanZh", "lanHr", "lanCs", "lanDa", "lanNl", "lanEt", "lanFil",
            "lanFi", "lanFr", "lanDe", "lanKa", "lanEl", "lanHe", "lanHi", "lanHu", "lanIs", "lanId", "lanIt",
            "lanJa", "lanKk", "lanKm", "lanKo", "lanLv", "lanLo", "lanLt", "lanMs", "lanNb", "lanFa", "lanPl",
            "lanPt", "lanRo", "lanRu", "lanSr", "lanSk", "lanSl", "lanEs", "lanSv", "lanTh", "lanTr", "lanUk",
            "lanVi");

    public static final class PhrasebookColumnInfo extends ColumnInfo {
        public PhrasebookColumnInfo(OsSchemaInfo schemaInfo) {
            super("Phrasebook", schemaInfo);
        }
    }

    public app_data_realm_model_PhrasebookRealmProxy() {
        ((RealmObject) this).bind(BaseRealm.objectContext.get());
    }
}
