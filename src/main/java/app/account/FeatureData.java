/*
 * Holds one feature's id, texts, enabled flag, type and module id, and copies them from a Feature
 * event object. The level's mapping constructor creates one of these per source feature. createdAt
 * is stamped from AndroidUtilities.Companion.getCurrentTimeUnix() when an object is built.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import com.belreto.en.qbits.emenu.login.events.Feature;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeatureData {
   private long featureId;
   @Nullable
   private String uuid = "";
   @Nullable
   private String name = "";
   @Nullable
   private String description = "";
   private boolean enabled;
   @Nullable
   private String featureType = "";
   private long qbitsModulesId;
   private long createdAt;

   public final long getFeatureId() {
      return this.featureId;
   }

   public final void setFeatureId(long featureId) {
      this.featureId = featureId;
   }

   @Nullable
   public final String getUuid() {
      return this.uuid;
   }

   public final void setUuid(@Nullable String uuid) {
      this.uuid = uuid;
   }

   @Nullable
   public final String getName() {
      return this.name;
   }

   public final void setName(@Nullable String name) {
      this.name = name;
   }

   @Nullable
   public final String getDescription() {
      return this.description;
   }

   public final void setDescription(@Nullable String description) {
      this.description = description;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setEnabled(boolean enabled) {
      this.enabled = enabled;
   }

   @Nullable
   public final String getFeatureType() {
      return this.featureType;
   }

   public final void setFeatureType(@Nullable String featureType) {
      this.featureType = featureType;
   }

   public final long getQbitsModulesId() {
      return this.qbitsModulesId;
   }

   public final void setQbitsModulesId(long qbitsModulesId) {
      this.qbitsModulesId = qbitsModulesId;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   // Accepts a value without storing it.
   public final void ignoreLong(long value) {
   }

   /**
    * createdAt takes the first clock read, the text fields stay "", the ids stay 0 and enabled
    * stays false.
    */
   public FeatureData() {
      AndroidUtilities.Companion companion = AndroidUtilities.Companion;
      this.createdAt = companion.getCurrentTimeUnix();
      companion.getCurrentTimeUnix();
   }

   /**
    * featureId, enabled and qbitsModulesId are required: when one is null, Intrinsics.throwNpe()
    * throws NullPointerException. Null text fields keep "". The level is
    * not read, so the module id comes from the feature itself and not from the level.
    */
   public FeatureData(@NotNull Feature fd, @NotNull AddonLevelData level) {
      AndroidUtilities.Companion companion = AndroidUtilities.Companion;
      this.createdAt = companion.getCurrentTimeUnix();
      companion.getCurrentTimeUnix();
      // The third clock read, taken before copying. It becomes createdAt only after every required
      // value has been read without throwing.
      long loadedAt = companion.getCurrentTimeUnix();
      Long featureIdValue = fd.getFeatureId();
      if (featureIdValue == null) {
         Intrinsics.throwNpe();
      }

      // Unboxes into the primitive field. Execution only gets here with a non-null id, because
      // throwNpe throws.
      this.featureId = featureIdValue;
      String text;
      // Each source string is read twice: once for the null test and once for the value. A feature
      // named "Wifi" with a null description gives name "Wifi" and description "".
      if (fd.getUuid() != null) {
         text = fd.getUuid();
      } else {
         text = this.uuid;
      }

      this.uuid = text;
      if (fd.getName() != null) {
         text = fd.getName();
      } else {
         text = this.name;
      }

      this.name = text;
      if (fd.getDescription() != null) {
         text = fd.getDescription();
      } else {
         text = this.description;
      }

      this.description = text;
      Boolean enabledValue = fd.getEnabled();
      if (enabledValue == null) {
         Intrinsics.throwNpe();
      }

      // Unboxing a non-null Boolean, since a null value has already thrown.
      this.enabled = enabledValue;
      if (fd.getFeatureType() != null) {
         text = fd.getFeatureType();
      } else {
         text = this.featureType;
      }

      this.featureType = text;
      Long modulesIdValue = fd.getQbitsModulesId();
      if (modulesIdValue == null) {
         Intrinsics.throwNpe();
      }

      // The module id is checked last, so a null module id fails only after the id, texts, enabled
      // flag and type have already been read.
      this.qbitsModulesId = modulesIdValue;
      // Replaces the first clock read with loadedAt.
      this.createdAt = loadedAt;
   }
}
