// Stand-in for Realm's generated proxy of Phrasebook (obfuscated d.a.f0): the class's schema (its field names) and
// column info; an instance is bound to the row it is built for.
package d.a;

import app.data.realm.model.Phrasebook;

import d.a.k0.c_2;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public class f0 extends Phrasebook {

    public static final OsObjectSchemaInfo s0 = new OsObjectSchemaInfo("Phrasebook",
            "phrasebookCategory", "isFavorite", "sound", "lanEn", "lanAf", "lanAr", "lanAm", "lanHy", "lanAz",
            "lanBe", "lanBg", "lanBn", "lanYua", "lanZh", "lanHr", "lanCs", "lanDa", "lanNl", "lanEt", "lanFil",
            "lanFi", "lanFr", "lanDe", "lanKa", "lanEl", "lanHe", "lanHi", "lanHu", "lanIs", "lanId", "lanIt",
            "lanJa", "lanKk", "lanKm", "lanKo", "lanLv", "lanLo", "lanLt", "lanMs", "lanNb", "lanFa", "lanPl",
            "lanPt", "lanRo", "lanRu", "lanSr", "lanSk", "lanSl", "lanEs", "lanSv", "lanTh", "lanTr", "lanUk",
            "lanVi");

    public static final class a_2 extends c_2 {
        public a_2(OsSchemaInfo schemaInfo) {
            super("Phrasebook", schemaInfo);
        }
    }

    public f0() {
        ((v) this).bind(d.a.a_2.c_4.get());
    }
}
