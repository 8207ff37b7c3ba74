/*
 * Holds one add-on level's settings as plain mutable fields and builds them from an AddonLevel
 * event object, together with one FeatureData per feature the source lists. The mapping
 * constructor copies source values in a fixed order. The level id, external id, default-level flag
 * and license type id must be present, or a NullPointerException ends construction. Every other
 * value falls back to the field's initial value when the source returns null, and the nested cost
 * and module objects are read only when present. createdAt is stamped from
 * AndroidUtilities.Companion.getCurrentTimeUnix() when an object is built, and afterwards changes
 * only through its setter.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import com.belreto.en.qbits.emenu.login.events.AddonLevel;
import com.belreto.en.qbits.emenu.login.events.Cost;
import com.belreto.en.qbits.emenu.login.events.Feature;
import com.belreto.en.qbits.emenu.login.events.QBitsModule;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddonLevelData {
   private long addonLevelId;
   /**
    * Starts at 1 rather than 0. The mapping constructor always overwrites it, because a null
    * source id throws, so the 1 survives only on objects built with the no-argument constructor.
    */
   private int externalId = 1;
   @Nullable
   private String uuid = "";
   /**
    * name and description both start as "Lite" and keep it when the source returns null. For
    * example, a source with a null name and description "Gold" gives name "Lite" and description
    * "Gold".
    */
   @Nullable
   private String name = "Lite";
   @Nullable
   private String description = "Lite";
   @Nullable
   private String url = "";
   private long costId;
   private long licenseTypeId;
   private boolean defaultLevel;
   private boolean needPromoCode;
   private boolean enrollmentInDispatcher;
   private boolean enrollmentInPlaces;
   private boolean tpv;
   private boolean minimumLevel;
   private long qbitsModulesId;
   /**
    * The only flag that starts true. A source that leaves visible null yields a visible level,
    * while any other flag left null stays false.
    */
   private boolean visible = true;
   private boolean reservation;
   private boolean purchase;
   private boolean dispatcherUser;
   private boolean exclusive;
   @Nullable
   private String featuresDescription = "";
   private long modifiedAt;
   private long createdAt;
   private String qbitsModulesUuid = "";
   private String qbitsModulesName = "";
   private String qbitsModulesDescription = "";
   /**
    * Starts as an empty list, and the mapping constructor replaces it only when the source has a
    * feature list.
    */
   private List<FeatureData> features = new ArrayList<>();

   public final long getAddonLevelId() {
      return this.addonLevelId;
   }

   public final void setAddonLevelId(long addonLevelId) {
      this.addonLevelId = addonLevelId;
   }

   public final int getExternalId() {
      return this.externalId;
   }

   public final void setExternalId(int externalId) {
      this.externalId = externalId;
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

   @Nullable
   public final String getUrl() {
      return this.url;
   }

   public final void setUrl(@Nullable String url) {
      this.url = url;
   }

   public final long getCostId() {
      return this.costId;
   }

   public final void setCostId(long costId) {
      this.costId = costId;
   }

   public final long getLicenseTypeId() {
      return this.licenseTypeId;
   }

   public final void setLicenseTypeId(long licenseTypeId) {
      this.licenseTypeId = licenseTypeId;
   }

   public final boolean isDefaultLevel() {
      return this.defaultLevel;
   }

   public final void setDefaultLevel(boolean defaultLevel) {
      this.defaultLevel = defaultLevel;
   }

   public final boolean isNeedPromoCode() {
      return this.needPromoCode;
   }

   public final void setNeedPromoCode(boolean needPromoCode) {
      this.needPromoCode = needPromoCode;
   }

   public final boolean isEnrollmentInDispatcher() {
      return this.enrollmentInDispatcher;
   }

   public final void setEnrollmentInDispatcher(boolean enrollmentInDispatcher) {
      this.enrollmentInDispatcher = enrollmentInDispatcher;
   }

   public final boolean isEnrollmentInPlaces() {
      return this.enrollmentInPlaces;
   }

   public final void setEnrollmentInPlaces(boolean enrollmentInPlaces) {
      this.enrollmentInPlaces = enrollmentInPlaces;
   }

   public final boolean isTpv() {
      return this.tpv;
   }

   public final void setTpv(boolean tpv) {
      this.tpv = tpv;
   }

   public final boolean isMinimumLevel() {
      return this.minimumLevel;
   }

   public final void setMinimumLevel(boolean minimumLevel) {
      this.minimumLevel = minimumLevel;
   }

   public final long getQbitsModulesId() {
      return this.qbitsModulesId;
   }

   public final void setQbitsModulesId(long qbitsModulesId) {
      this.qbitsModulesId = qbitsModulesId;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final boolean isReservation() {
      return this.reservation;
   }

   public final void setReservation(boolean reservation) {
      this.reservation = reservation;
   }

   public final boolean isPurchase() {
      return this.purchase;
   }

   public final void setPurchase(boolean purchase) {
      this.purchase = purchase;
   }

   public final boolean isDispatcherUser() {
      return this.dispatcherUser;
   }

   public final void setDispatcherUser(boolean dispatcherUser) {
      this.dispatcherUser = dispatcherUser;
   }

   public final boolean isExclusive() {
      return this.exclusive;
   }

   public final void setExclusive(boolean exclusive) {
      this.exclusive = exclusive;
   }

   @Nullable
   public final String getFeaturesDescription() {
      return this.featuresDescription;
   }

   public final void setFeaturesDescription(@Nullable String featuresDescription) {
      this.featuresDescription = featuresDescription;
   }

   public final long getModifiedAt() {
      return this.modifiedAt;
   }

   public final void setModifiedAt(long modifiedAt) {
      this.modifiedAt = modifiedAt;
   }

   public final long getCreatedAt() {
      return this.createdAt;
   }

   public final void setCreatedAt(long createdAt) {
      this.createdAt = createdAt;
   }

   @Nullable
   public final String getQbitsModulesUuid() {
      return this.qbitsModulesUuid;
   }

   public final void setQbitsModulesUuid(@NotNull String qbitsModulesUuid) {
      this.qbitsModulesUuid = qbitsModulesUuid;
   }

   @Nullable
   public final String getQbitsModulesName() {
      return this.qbitsModulesName;
   }

   public final void setQbitsModulesName(@NotNull String qbitsModulesName) {
      this.qbitsModulesName = qbitsModulesName;
   }

   @Nullable
   public final String getQbitsModulesDescription() {
      return this.qbitsModulesDescription;
   }

   public final void setQbitsModulesDescription(@NotNull String qbitsModulesDescription) {
      this.qbitsModulesDescription = qbitsModulesDescription;
   }

   /**
    * Returns the held list itself, so adding to or clearing the result changes this level's
    * features.
    */
   @NotNull
   public final List<FeatureData> getFeatures() {
      return this.features;
   }

   /**
    * Stores the given list reference, so later changes the caller makes to that list show up here.
    */
   public final void setFeatures(@NotNull List<FeatureData> features) {
      this.features = features;
   }

   // Accepts a value without storing it.
   public final void ignoreLong(long value) {
   }

   /**
    * createdAt takes the first clock read, and every other field keeps its initial value.
    */
   public AddonLevelData() {
      AndroidUtilities.Companion companion = AndroidUtilities.Companion;
      this.createdAt = companion.getCurrentTimeUnix();
      companion.getCurrentTimeUnix();
   }

   public AddonLevelData(@NotNull AddonLevel data) {
      AndroidUtilities.Companion companion = AndroidUtilities.Companion;
      this.createdAt = companion.getCurrentTimeUnix();
      companion.getCurrentTimeUnix();
      // loadedAt is the third clock read, taken before any copying, and it replaces createdAt as
      // the very last step. A built object therefore carries this read, while a required value
      // that is missing throws before any object is returned.
      long loadedAt = companion.getCurrentTimeUnix();
      Long longValue = data.getAddonLevelId();
      // A required value: Intrinsics.throwNpe() throws NullPointerException when it is null.
      if (longValue == null) {
         Intrinsics.throwNpe();
      }

      // Unboxes into the primitive field. Execution only gets here with a non-null value, because
      // throwNpe throws.
      this.addonLevelId = longValue;
      // The external id is required in the same way as addonLevelId, so it replaces the initial 1.
      Integer intValue = data.getExternalId();
      if (intValue == null) {
         Intrinsics.throwNpe();
      }

      this.externalId = intValue;
      // text is reused for each optional string: it holds the source value when that is non-null,
      // else the field's current value, which at this point is still its initial value.
      String text;
      if (data.getUuid() != null) {
         text = data.getUuid();
      } else {
         text = this.uuid;
      }

      this.uuid = text;
      if (data.getName() != null) {
         text = data.getName();
      } else {
         text = this.name;
      }

      this.name = text;
      if (data.getDescription() != null) {
         text = data.getDescription();
      } else {
         text = this.description;
      }

      this.description = text;
      if (data.getUrl() != null) {
         text = data.getUrl();
      } else {
         text = this.url;
      }

      this.url = text;
      // defaultLevel and then licenseTypeId are required. Either one being null throws before the
      // cost, flags or features are read.
      Boolean flag = data.getDefaultLevel();
      if (flag == null) {
         Intrinsics.throwNpe();
      }

      this.defaultLevel = flag;
      longValue = data.getLicenseTypeId();
      if (longValue == null) {
         Intrinsics.throwNpe();
      }

      this.licenseTypeId = longValue;
      // The cost object is optional, but its id is required when it is present. A missing cost
      // leaves costId at 0, and a cost whose getCostId() is null throws.
      if (data.getCost() != null) {
         Cost cost = data.getCost();
         // getCost() is called a second time here and that result is checked on its own. If this
         // call returns null, throwNpe throws even though the first call was non-null.
         if (cost == null) {
            Intrinsics.throwNpe();
         }

         longValue = cost.getCostId();
         if (longValue == null) {
            Intrinsics.throwNpe();
         }

         this.costId = longValue;
      }

      long number;
      // modifiedAt is optional and stays 0 when the source gives null.
      if (data.getModifiedAt() != null) {
         longValue = data.getModifiedAt();
         if (longValue == null) {
            Intrinsics.throwNpe();
         }

         number = longValue;
      } else {
         number = this.modifiedAt;
      }

      this.modifiedAt = number;
      boolean booleanValue;
      // The flags from here through minimumLevel share one pattern: read the source flag, re-read
      // and null-check it, then unbox. A null source flag keeps false.
      if (data.getNeedPromoCode() != null) {
         flag = data.getNeedPromoCode();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.needPromoCode;
      }

      this.needPromoCode = booleanValue;
      if (data.getEnrollmentInDispatcher() != null) {
         flag = data.getEnrollmentInDispatcher();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.enrollmentInDispatcher;
      }

      this.enrollmentInDispatcher = booleanValue;
      if (data.getEnrollmentInPlaces() != null) {
         flag = data.getEnrollmentInPlaces();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.enrollmentInPlaces;
      }

      this.enrollmentInPlaces = booleanValue;
      if (data.getTpv() != null) {
         flag = data.getTpv();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.tpv;
      }

      this.tpv = booleanValue;
      if (data.getMinimumLevel() != null) {
         flag = data.getMinimumLevel();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.minimumLevel;
      }

      this.minimumLevel = booleanValue;
      // A null feature list keeps the initial empty list, and an empty source list yields a fresh
      // empty list. Otherwise one FeatureData is added per source feature, in iteration order.
      if (data.getFeatures() != null) {
         this.features = new ArrayList<>();
         List<Feature> featureList = data.getFeatures();
         if (featureList == null) {
            Intrinsics.throwNpe();
         }

         Iterator<Feature> iterator = featureList.iterator();

         while(iterator.hasNext()) {
            Feature fd = iterator.next();
            // A null element is not skipped: Intrinsics.throwNpe() throws NullPointerException.
            if (fd == null) {
               Intrinsics.throwNpe();
            }

            // Passes this while the fields set below (visible, reservation, purchase, module data,
            // dispatcherUser, exclusive) still hold defaults. The FeatureData constructor
            // does not read it.
            FeatureData featureData = new FeatureData(fd, this);
            this.features.add(featureData);
         }
      }

      // visible, reservation and purchase are read only after the features have been built. A null
      // source value keeps visible true and the other two false.
      if (data.getVisible() != null) {
         flag = data.getVisible();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.visible;
      }

      this.visible = booleanValue;
      if (data.getReservation() != null) {
         flag = data.getReservation();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.reservation;
      }

      this.reservation = booleanValue;
      if (data.getPurchase() != null) {
         flag = data.getPurchase();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.purchase;
      }

      this.purchase = booleanValue;
      // The module id comes from the level's own getter and stays 0 when null. It is set
      // independently of the module object read next.
      if (data.getQbitsModulesId() != null) {
         longValue = data.getQbitsModulesId();
         if (longValue == null) {
            Intrinsics.throwNpe();
         }

         number = longValue;
      } else {
         number = this.qbitsModulesId;
      }

      this.qbitsModulesId = number;
      // Each module string is copied separately. For example, a module with uuid "m1", a null name
      // and description "d" gives qbitsModulesUuid "m1", qbitsModulesName "" and
      // qbitsModulesDescription "d".
      if (data.getQbitsModules() != null) {
         QBitsModule module = data.getQbitsModules();
         if (module == null) {
            Intrinsics.throwNpe();
         }

         // getQbitsModules() is called again before each read, and every result is null-checked,
         // so a getter that returns null on a later call throws.
         if (module.getUuid() != null) {
            module = data.getQbitsModules();
            if (module == null) {
               Intrinsics.throwNpe();
            }

            text = module.getUuid();
         } else {
            text = this.qbitsModulesUuid;
         }

         this.qbitsModulesUuid = text;
         module = data.getQbitsModules();
         if (module == null) {
            Intrinsics.throwNpe();
         }

         if (module.getName() != null) {
            module = data.getQbitsModules();
            if (module == null) {
               Intrinsics.throwNpe();
            }

            text = module.getName();
         } else {
            text = this.qbitsModulesName;
         }

         this.qbitsModulesName = text;
         module = data.getQbitsModules();
         if (module == null) {
            Intrinsics.throwNpe();
         }

         if (module.getDescription() != null) {
            module = data.getQbitsModules();
            if (module == null) {
               Intrinsics.throwNpe();
            }

            text = module.getDescription();
         } else {
            text = this.qbitsModulesDescription;
         }

         this.qbitsModulesDescription = text;
      }

      // dispatcherUser and exclusive stay false when the source gives null.
      if (data.getDispatcherUser() != null) {
         flag = data.getDispatcherUser();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.dispatcherUser;
      }

      this.dispatcherUser = booleanValue;
      if (data.getExclusive() != null) {
         flag = data.getExclusive();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.exclusive;
      }

      this.exclusive = booleanValue;
      // A null source keeps featuresDescription at "".
      if (data.getFeaturesDescription() != null) {
         text = data.getFeaturesDescription();
      } else {
         text = this.featuresDescription;
      }

      this.featuresDescription = text;
      // Overwrites the first clock read with loadedAt as the last assignment.
      this.createdAt = loadedAt;
   }
}
