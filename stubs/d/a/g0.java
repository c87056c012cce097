// Stand-in for Realm's generated proxy of VocabularyCategory (obfuscated d.a.g0): the class's schema (its field names) and
// column info; an instance is bound to the row it is built for.
package d.a;

import app.data.realm.model.VocabularyCategory;

import d.a.k0.c_2;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public class g0 extends VocabularyCategory {

    public static final OsObjectSchemaInfo X = new OsObjectSchemaInfo("VocabularyCategory",
            "category", "vocLanEn", "vocLanAf", "vocLanAr", "vocLanHy", "vocLanAz", "vocLanBe", "vocLanBg",
            "vocLanYua", "vocLanZh", "vocLanHr", "vocLanCs", "vocLanDa", "vocLanNl", "vocLanEt", "vocLanFil",
            "vocLanFi", "vocLanFr", "vocLanDe", "vocLanKa", "vocLanEl", "vocLanHe", "vocLanHi", "vocLanHu",
            "vocLanIs", "vocLanId", "vocLanIt", "vocLanJa", "vocLanKk", "vocLanKm", "vocLanKo", "vocLanLv",
            "vocLanLt", "vocLanMs", "vocLanNb", "vocLanFa", "vocLanPl", "vocLanPt", "vocLanRo", "vocLanRu",
            "vocLanSr", "vocLanSk", "vocLanSl", "vocLanEs", "vocLanSv", "vocLanTh", "vocLanTr", "vocLanUk",
            "vocLanVi");

    public static final class a_2 extends c_2 {
        public a_2(OsSchemaInfo schemaInfo) {
            super("VocabularyCategory", schemaInfo);
        }
    }

    public g0() {
        ((v) this).bind(d.a.a_2.c_4.get());
    }
}
