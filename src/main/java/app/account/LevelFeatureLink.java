package app.account;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs an add-on level id with a feature id. createdAt is set at construction.
 */
public final class LevelFeatureLink {
   private long addonLevelId;
   private long featureId;
   private long createdAt;

   public LevelFeatureLink() {
      this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
   }

   public final long getAddonLevelId() {
      return this.addonLevelId;
   }

   public final void setAddonLevelId(long addonLevelId) {
      this.addonLevelId = addonLevelId;
   }

   public final long getFeatureId() {
      return this.featureId;
   }

   public final void setFeatureId(long featureId) {
      this.featureId = featureId;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   /**
    * Copies both ids when built, so later changes to the level or the feature do not reach this
    * link. createdAt holds the second of the two clock reads.
    */
   public LevelFeatureLink(@NotNull AddonLevelData level, @NotNull FeatureData feature) {
      AndroidUtilities.Companion companion = AndroidUtilities.Companion;
      this.createdAt = companion.getCurrentTimeUnix();
      this.addonLevelId = level.getAddonLevelId();
      this.featureId = feature.getFeatureId();
      this.createdAt = companion.getCurrentTimeUnix();
   }
}
