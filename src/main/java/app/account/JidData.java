/*
 * Holds one jid record, with its ids, jid strings and logged-on flag, copied from a Jid event
 * object, and builds a PlaceInfo for each place the source lists. Unlike the level mapping, each
 * value here is optional: a null from a source getter keeps the field's initial value of 0, "" or
 * false. A value is read twice when present, once for the null test and once to copy, and the
 * second read is null-checked on its own. createdAt is stamped from
 * AndroidUtilities.Companion.getCurrentTimeUnix().
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

import com.belreto.en.qbits.emenu.login.events.Jid;
import com.belreto.en.qbits.emenu.login.events.Place;
import com.belreto.en.qbits.emenu.utils.AndroidUtilities;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JidData {
   private long jidId;
   @Nullable
   private String jid = "";
   @Nullable
   private String jidOrigin = "";
   private long userId;
   private long organizationId;
   private long placeId;
   private boolean loggedOnDevice;
   private long qbitsModulesId;
   private long createdAt;
   /**
    * Starts as an empty list, and the mapping constructor replaces it with a fresh one.
    */
   private List<PlaceInfo> places = new ArrayList<>();

   public final long getJidId() {
      return this.jidId;
   }

   public final void setJidId(long jidId) {
      this.jidId = jidId;
   }

   @Nullable
   public final String getJid() {
      return this.jid;
   }

   public final void setJid(@Nullable String jid) {
      this.jid = jid;
   }

   @Nullable
   public final String getJidOrigin() {
      return this.jidOrigin;
   }

   public final void setJidOrigin(@Nullable String jidOrigin) {
      this.jidOrigin = jidOrigin;
   }

   public final long getUserId() {
      return this.userId;
   }

   public final void setUserId(long userId) {
      this.userId = userId;
   }

   public final long getOrganizationId() {
      return this.organizationId;
   }

   public final void setOrganizationId(long organizationId) {
      this.organizationId = organizationId;
   }

   public final long getPlaceId() {
      return this.placeId;
   }

   public final void setPlaceId(long placeId) {
      this.placeId = placeId;
   }

   public final boolean isLoggedOnDevice() {
      return this.loggedOnDevice;
   }

   public final void setLoggedOnDevice(boolean loggedOnDevice) {
      this.loggedOnDevice = loggedOnDevice;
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

   /**
    * Returns the held list itself, so changes to the result change this record's places.
    */
   @NotNull
   public final List<PlaceInfo> getPlaces() {
      return this.places;
   }

   /**
    * Stores the given list reference without copying it.
    */
   public final void setPlaces(@NotNull List<PlaceInfo> places) {
      this.places = places;
   }

   // Accepts a value without storing it.
   public final void ignoreLong(long value) {
   }

   // Accepts a place without storing it.
   public final void ignorePlace(@Nullable PlaceInfo place) {
   }

   /**
    * createdAt takes the first clock read, and all other fields keep their initial values.
    */
   public JidData() {
      AndroidUtilities.Companion companion = AndroidUtilities.Companion;
      this.createdAt = companion.getCurrentTimeUnix();
      companion.getCurrentTimeUnix();
   }

   public JidData(@NotNull Jid data) {
      AndroidUtilities.Companion companion = AndroidUtilities.Companion;
      this.createdAt = companion.getCurrentTimeUnix();
      companion.getCurrentTimeUnix();
      // Resets places before any copying, so a source with no place list still ends with an empty
      // list.
      this.places = new ArrayList<>();
      // The third clock read. Unlike the level and feature mappings, it is assigned to createdAt
      // before the places are built, not as the last step.
      long loadedAt = companion.getCurrentTimeUnix();
      Long longValue;
      long number;
      // The jid id is optional, so a source with a null id yields jidId 0 instead of throwing.
      if (data.getJidId() != null) {
         longValue = data.getJidId();
         if (longValue == null) {
            Intrinsics.throwNpe();
         }

         number = longValue;
      } else {
         number = this.jidId;
      }

      this.jidId = number;
      String text;
      if (data.getJid() != null) {
         text = data.getJid();
      } else {
         text = this.jid;
      }

      this.jid = text;
      if (data.getJidOrigin() != null) {
         text = data.getJidOrigin();
      } else {
         text = this.jidOrigin;
      }

      this.jidOrigin = text;
      // userId, organizationId and placeId follow the same optional pattern, and each one stays 0
      // when its source value is null.
      if (data.getUserId() != null) {
         longValue = data.getUserId();
         if (longValue == null) {
            Intrinsics.throwNpe();
         }

         number = longValue;
      } else {
         number = this.userId;
      }

      this.userId = number;
      if (data.getOrganizationId() != null) {
         longValue = data.getOrganizationId();
         if (longValue == null) {
            Intrinsics.throwNpe();
         }

         number = longValue;
      } else {
         number = this.organizationId;
      }

      this.organizationId = number;
      if (data.getPlaceId() != null) {
         longValue = data.getPlaceId();
         if (longValue == null) {
            Intrinsics.throwNpe();
         }

         number = longValue;
      } else {
         number = this.placeId;
      }

      this.placeId = number;
      Boolean flag;
      boolean booleanValue;
      // loggedOnDevice stays false when the source gives null.
      if (data.getLoggedOnDevice() != null) {
         flag = data.getLoggedOnDevice();
         if (flag == null) {
            Intrinsics.throwNpe();
         }

         booleanValue = flag;
      } else {
         booleanValue = this.loggedOnDevice;
      }

      this.loggedOnDevice = booleanValue;
      // The module id stays 0 when the source gives null.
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
      this.createdAt = loadedAt;
      // A non-null place list replaces places with another fresh list and keeps the source order.
      // Each element is passed as is, with no null check here, together with the whole source Jid
      // rather than this object.
      if (data.getPlaces() != null) {
         this.places = new ArrayList<>();
         List<Place> placeList = data.getPlaces();
         if (placeList == null) {
            Intrinsics.throwNpe();
         }

         Iterator<Place> iterator = placeList.iterator();

         while(iterator.hasNext()) {
            Place pd = iterator.next();
            PlaceInfo place = new PlaceInfo(pd, data);
            this.places.add(place);
            place.getPlaceId();
         }
      }

   }
}
