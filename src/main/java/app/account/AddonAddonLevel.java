/*
 * Records which addon level belongs to which addon, as two plain ids plus a createdAt stamp taken
 * from AndroidUtilities.getCurrentTimeUnix at construction. The empty constructor leaves both ids
 * at 0 for the setters to fill; the second constructor copies them from an AddonInfo and an
 * AddonLevelData. Any long is accepted for either id, and setCreatedAt can overwrite the stamp
 * later.
 */
package app.account;

import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import org.jetbrains.annotations.NotNull;

/**
 * Pairs an addon id with an addon level id. createdAt is set at construction.
 */
public final class AddonAddonLevel {
   private long addonId;
   private long addonLevelId;
   private long createdAt;

   public AddonAddonLevel() {
      this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
   }

   public final long getAddonId() {
      return this.addonId;
   }

   public final void setAddonId(long addonId) {
      this.addonId = addonId;
   }

   public final long getAddonLevelId() {
      return this.addonLevelId;
   }

   public final void setAddonLevelId(long addonLevelId) {
      this.addonLevelId = addonLevelId;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   /**
    * Copies both ids when built, so later changes to the addon or the level do not reach this link.
    */
   public AddonAddonLevel(@NotNull AddonInfo addon, @NotNull AddonLevelData level) {
      this.createdAt = AndroidUtilities.Companion.getCurrentTimeUnix();
      this.addonId = addon.getAddonId();
      this.addonLevelId = level.getAddonLevelId();
   }
}
