/*
 * Describes the stored layout of ten entity types and hands it to ObjectBox so a store can be
 * opened with it. builder() serializes the model from getModel into bytes for a new
 * BoxStoreBuilder. It then registers each entity's EntityInfo singleton, so the store can pair
 * each class with the model entry of the same name and entity id. getModel declares every entity
 * in turn with a numeric id and a long uid, and each of its properties with an id and uid. It also
 * records the highest entity, index and relation ids used. The property ids given here have to
 * agree with the Property ids in the matching underscore classes, because the cursors tag each
 * written value with those ids.
 */
package com.alrifen.magictv.data.uimodel;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder unbuilt, so callers can add settings before building. Each of the ten
     * entity infos registered here has a model entry of the same name in getModel. A class
     * registered without a model entry, or the reverse, leaves the two out of step.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(LiveCategoryUi_.__INSTANCE);
        builder.entity(LiveEpgUi_.__INSTANCE);
        builder.entity(LiveUi_.__INSTANCE);
        builder.entity(SeriesCategoryUi_.__INSTANCE);
        builder.entity(SeriesEpisodeUi_.__INSTANCE);
        builder.entity(SeriesMainCategoryUi_.__INSTANCE);
        builder.entity(VodCategoryLock_.__INSTANCE);
        builder.entity(VodCategoryUi_.__INSTANCE);
        builder.entity(VodFavorite_.__INSTANCE);
        builder.entity(VodUi_.__INSTANCE);
        return builder;
    }

    /**
     * Reuses one entityBuilder variable for every entity. Each block opens with entity(), sets the
     * entity id, lastPropertyId and flags, adds the properties, and closes with entityDone()
     * before the next entity() call. The finished model is serialized into the returned bytes.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Names the highest entity id, 10, with the same uid that SeriesEpisodeUi declares below.
        // A newly added entity would take id 11, and this pair would then name it instead.
        modelBuilder.lastEntityId(10, 6133309912268789338L);
        // Index id 3 and its uid are the ones VodUi.categoryKey declares. Indexes 1 and 2 belong
        // to LiveEpgUi.liveEpgId and LiveUi.categoryKey.
        modelBuilder.lastIndexId(3, 4682334430477927215L);
        // No entity declares a relation, so both the last relation id and its uid are zero.
        modelBuilder.lastRelationId(0, 0L);
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LiveCategoryUi");
        // lastPropertyId repeats the id and uid of the highest-numbered property. Here that is
        // order, with id 4, even though it is declared second: property ids are fixed numbers, not
        // list positions.
        entityBuilder.id(3, 6407788241896148443L).lastPropertyId(4, 5093112582077707060L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2300527739167597101L).flags(133);
        entityBuilder.property("order", 5).id(4, 5093112582077707060L).flags(4);
        entityBuilder.property("name", 9).id(2, 1882479973032284247L);
        entityBuilder.property("isLocked", 1).id(3, 5350273448871607612L).flags(4);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("LiveEpgUi");
        entityBuilder.id(1, 8648595423182696388L).lastPropertyId(6, 4586471163809183340L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3216802117837420628L).flags(5);
        // Only three properties in the whole model carry an index id: this one, LiveUi.categoryKey
        // and VodUi.categoryKey.
        entityBuilder.property("liveEpgId", 9).id(2, 8013621481992748372L).flags(8).indexId(1, 6132622309255306972L);
        entityBuilder.property("programmeTitle", 9).id(3, 5269701653790961076L);
        entityBuilder.property("programmeDescription", 9).id(4, 243905872966643968L);
        entityBuilder.property("startTime", 9).id(5, 1156234509375731507L);
        entityBuilder.property("endTime", 9).id(6, 4586471163809183340L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("LiveUi");
        entityBuilder.id(2, 8680022724049566964L).lastPropertyId(8, 944739512389994761L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5857524661847990669L).flags(133);
        entityBuilder.property("categoryKey", 5).id(2, 6170708681056454847L).flags(10).indexId(2, 3083566123643731746L);
        entityBuilder.property("name", 9).id(3, 1226717227754468322L);
        entityBuilder.property("imageUrl", 9).id(4, 4617305718212561462L);
        entityBuilder.property("streamId", 5).id(5, 3287007896567264694L).flags(2);
        entityBuilder.property("streamType", 9).id(6, 1457186441356809116L);
        entityBuilder.property("egpId", 9).id(7, 1725476944083401018L);
        entityBuilder.property("inFavorite", 1).id(8, 944739512389994761L).flags(4);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("SeriesCategoryUi");
        entityBuilder.id(9, 1092428373937558148L).lastPropertyId(5, 9012113212621419393L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4125438499692436722L).flags(133);
        // mainCategoryId sits second in the list but carries id 5.
        // SeriesCategoryUi_.mainCategoryId uses the same id 5, and the cursor writes the value
        // under it.
        entityBuilder.property("mainCategoryId", 6).id(5, 9012113212621419393L).flags(4);
        entityBuilder.property("order", 5).id(2, 7273479371223642354L).flags(4);
        entityBuilder.property("name", 9).id(3, 3947005062914722836L);
        entityBuilder.property("isLocked", 1).id(4, 6838109664467254667L).flags(4);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("SeriesEpisodeUi");
        entityBuilder.id(10, 6133309912268789338L).lastPropertyId(7, 6120081727973250645L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3887210827015690955L).flags(133);
        entityBuilder.property("seriesId", 6).id(2, 9014785195408575573L).flags(4);
        entityBuilder.property("order", 5).id(3, 5578648504494079102L).flags(4);
        entityBuilder.property("name", 9).id(4, 4307882163507575288L);
        entityBuilder.property("link", 9).id(5, 6614674088285597611L);
        // coverLink has id 7 and isLocked has id 6. The entity's lastPropertyId of 7 follows
        // coverLink as the highest id, not whichever property is declared last.
        entityBuilder.property("coverLink", 9).id(7, 6120081727973250645L);
        entityBuilder.property("isLocked", 1).id(6, 7222721105858187809L).flags(4);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("SeriesMainCategoryUi");
        entityBuilder.id(8, 3327184680181588534L).lastPropertyId(4, 7165343175549277295L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4161024745782961784L).flags(133);
        entityBuilder.property("order", 5).id(2, 2137200582357098044L).flags(4);
        entityBuilder.property("name", 9).id(3, 5849167869459772011L);
        entityBuilder.property("isLocked", 1).id(4, 7165343175549277295L).flags(4);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("VodCategoryLock");
        entityBuilder.id(7, 8041986516603373434L).lastPropertyId(2, 658959482100415329L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5107495250828272166L).flags(133);
        entityBuilder.property("categoryName", 9).id(2, 658959482100415329L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("VodCategoryUi");
        entityBuilder.id(4, 1836316481975674685L).lastPropertyId(4, 5580936405918086592L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8183307516452768709L).flags(133);
        entityBuilder.property("order", 5).id(2, 3638203067195857008L).flags(4);
        entityBuilder.property("name", 9).id(3, 7473038019876260588L);
        entityBuilder.property("isLocked", 1).id(4, 5580936405918086592L).flags(4);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("VodFavorite");
        entityBuilder.id(6, 7851932575403167609L).lastPropertyId(2, 9099286379361555222L);
        entityBuilder.property("id", 6).id(1, 5077396193826406617L).flags(133);
        entityBuilder.property("vodName", 9).id(2, 9099286379361555222L);
        entityBuilder.entityDone();
        entityBuilder = modelBuilder.entity("VodUi");
        entityBuilder.id(5, 1659632007849746381L).lastPropertyId(8, 3572804208502442868L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4274250513936044221L).flags(133);
        entityBuilder.property("categoryKey", 5).id(2, 2934080057860473787L).flags(10).indexId(3, 4682334430477927215L);
        entityBuilder.property("name", 9).id(3, 358268697458577128L);
        entityBuilder.property("imageUrl", 9).id(4, 7746230857350321161L);
        entityBuilder.property("streamId", 5).id(5, 7754683531998020313L).flags(2);
        entityBuilder.property("streamType", 9).id(6, 388153008912871608L);
        entityBuilder.property("containerExtension", 9).id(8, 3572804208502442868L);
        entityBuilder.property("inFavorite", 1).id(7, 6061988691066295818L).flags(4);
        entityBuilder.entityDone();
        // builder() passes these serialized bytes straight into the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }
}
