// Stand-in for Realm's generated proxy of Vocabulary (obfuscated d.a.i0): the class's schema (its field names) and
// column info; an instance is bound to the row it is built for.
package d.a;

import app.data.realm.model.Vocabulary;

import d.a.k0.c_2;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public class i0 extends Vocabulary {

    public static final OsObjectSchemaInfo Y = new OsObjectSchemaInfo("Vocabulary",
            "vocabularyCategory", "vocIsFavorite", "vocSound", "vocLanEn", "vocLanAf", "vocLanAr", "vocLanHy",
            "vocLanAz", "vocLanBe", "vocLanBg", "vocLanYua", "vocLanZh", "vocLanHr", "vocLanCs", "vocLanDa",
            "vocLanNl", "vocLanEt", "vocLanFil", "vocLanFi", "vocLanFr", "vocLanDe", "vocLanKa", "vocLanEl",
            "vocLanHe", "vocLanHi", "vocLanHu", "vocLanIs", "vocLanId", "vocLanIt", "vocLanJa", "vocLanKk",
            "vocLanKm", "vocLanKo", "vocLanLv", "vocLanLt", "vocLanMs", "vocLanNb", "vocLanFa", "vocLanPl",
            "vocLanPt", "vocLanRo", "vocLanRu", "vocLanSr", "vocLanSk", "vocLanSl", "vocLanEs", "vocLanSv",
            "vocLanTh", "vocLanTr", "vocLanUk", "vocLanVi");

    public static final class a_2 extends c_2 {
        public a_2(OsSchemaInfo schemaInfo) {
            super("Vocabulary", schemaInfo);
        }
    }

    public i0() {
        ((v) this).bind(d.a.a_2.c_4.get());
    }
}
