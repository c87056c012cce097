// Stand-in for Realm's generated proxy of PhrasebookCategory (obfuscated d.a.e0): the class's schema (its field names) and
// column info; an instance is bound to the row it is built for.
package d.a;

import app.data.realm.model.PhrasebookCategory;

import d.a.k0.c_2;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public class e0 extends PhrasebookCategory {

    public static final OsObjectSchemaInfo a = new OsObjectSchemaInfo("PhrasebookCategory",
            "category", "lanEn", "lanAf", "lanAr", "lanAm", "lanHy", "lanAz", "lanBe", "lanBg", "lanBn", "lanYua",
            "lanZh", "lanHr", "lanCs", "lanDa", "lanNl", "lanEt", "lanFil", "lanFi", "lanFr", "lanDe", "lanKa",
            "lanEl", "lanHe", "lanHi", "lanHu", "lanIs", "lanId", "lanIt", "lanJa", "lanKk", "lanKm", "lanKo",
            "lanLv", "lanLo", "lanLt", "lanMs", "lanNb", "lanFa", "lanPl", "lanPt", "lanRo", "lanRu", "lanSr",
            "lanSk", "lanSl", "lanEs", "lanSv", "lanTh", "lanTr", "lanUk", "lanVi");

    public static final class a_2 extends c_2 {
        public a_2(OsSchemaInfo schemaInfo) {
            super("PhrasebookCategory", schemaInfo);
        }
    }

    public e0() {
        ((v) this).bind(d.a.a_2.c_4.get());
    }
}
