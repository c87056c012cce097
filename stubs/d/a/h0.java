// Stand-in for Realm's generated proxy of VocabularyHeader (obfuscated d.a.h0): the class's schema (its field names) and
// column info; an instance is bound to the row it is built for.
package d.a;

import app.data.realm.model.VocabularyHeader;

import d.a.k0.c_2;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

public class h0 extends VocabularyHeader {

    public static final OsObjectSchemaInfo W = new OsObjectSchemaInfo("VocabularyHeader",
            "vocLanEn", "vocLanAf", "vocLanAr", "vocLanHy", "vocLanAz", "vocLanBe", "vocLanBg", "vocLanYua",
            "vocLanZh", "vocLanHr", "vocLanCs", "vocLanDa", "vocLanNl", "vocLanEt", "vocLanFil", "vocLanFi",
            "vocLanFr", "vocLanDe", "vocLanKa", "vocLanEl", "vocLanHe", "vocLanHi", "vocLanHu", "vocLanIs",
            "vocLanId", "vocLanIt", "vocLanJa", "vocLanKk", "vocLanKm", "vocLanKo", "vocLanLv", "vocLanLt",
            "vocLanMs", "vocLanNb", "vocLanFa", "vocLanPl", "vocLanPt", "vocLanRo", "vocLanRu", "vocLanSr",
            "vocLanSk", "vocLanSl", "vocLanEs", "vocLanSv", "vocLanTh", "vocLanTr", "vocLanUk", "vocLanVi");

    public static final class a_2 extends c_2 {
        public a_2(OsSchemaInfo schemaInfo) {
            super("VocabularyHeader", schemaInfo);
        }
    }

    public h0() {
        ((v) this).bind(d.a.a_2.c_4.get());
    }
}
