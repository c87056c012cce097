package com.mivovik.learnicelandicfree.RealmObjects;

import app.data.realm.model.Phrasebook;
import app.data.realm.model.PhrasebookCategory;
import app.data.realm.model.Vocabulary;
import app.data.realm.model.VocabularyCategory;
import app.data.realm.model.VocabularyHeader;

import io.realm.annotations.RealmModule;

// Realm module listing the model classes of the bundled realm
@RealmModule(classes = {Phrasebook.class, PhrasebookCategory.class, Vocabulary.class, VocabularyCategory.class, VocabularyHeader.class})
public class BundledRealmModule {}
