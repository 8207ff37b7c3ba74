/*
 * Stores a user profile, its jids with their places, and its license with addons, addon levels and
 * features in the app database, and keeps the last loaded profile in a static field. save either
 * clears everything and inserts, when the userId and uuid pair is new, or updates the user row and
 * rebuilds the related tables. Either way it then reads the profile back through loadData, so the
 * cached copy matches the database. The constructor runs loadData once, so the instance from
 * getInstance already has its cache filled. Static helpers read and write the device UUID and
 * module id through PreferenceHelper.
 */
package com.belreto.en.qbits.emenu.utils;

import java.util.List;

import app.account.AddonAddonLevel;
import app.account.AddonLevelData;
import app.account.AddonInfo;
import app.account.FeatureData;
import app.account.JidData;
import app.account.JidPlaceLink;
import app.account.LevelFeatureLink;
import app.account.PlaceInfo;
import app.account.UserProfile;
import com.belreto.en.qbits.emenu.login.license.data.AppDatabase;

public class DataSyncManager {

    /**
     * Static, so every instance shares it; loadData and setCurrentData overwrite it.
     */
    private static UserProfile cachedData;

    /**
     * volatile makes a fully constructed instance visible to other threads after the unlocked
     * check in getInstance.
     */
    private volatile static DataSyncManager instance;

    /**
     * The first null check skips the lock once the instance exists; the second, inside the lock,
     * stops two threads that both saw null from each building one.
     */
    public static DataSyncManager getInstance() {
        if (instance == null) {
            synchronized (DataSyncManager.class) {
                if (instance == null) {
                    instance = new DataSyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Constructing reads the database on the calling thread and, because the constructor is
     * public, a new instance also overwrites the shared cache.
     */
    public DataSyncManager() {
        loadData();
    }

    public UserProfile getCurrentData() {
        return cachedData;
    }

    /**
     * Every table is cleared first, so the new profile is the only one stored.
     */
    private void saveAll(UserProfile userProfile) {        
        AppDatabase.accessor.getInstance().clearAll();
        AppDatabase.accessor.getUserTable().insert(userProfile);
        insertRelations(userProfile);
    }

    /**
     * Each child row is inserted before the link row that joins it to its parent; a null list or
     * child object skips that branch instead of failing.
     */
    private void insertRelations(UserProfile userProfile) {
        if (userProfile.getJids() != null) {
            for (JidData jid : userProfile.getJids()) {
                AppDatabase.accessor.getJidTable().insert(jid);
                if (jid.getPlaces() != null) {
                    for (PlaceInfo place : jid.getPlaces()) {
                        AppDatabase.accessor.getPlaceTable().insert(place);
                        AppDatabase.accessor.getJidPlaceTable().insert(new JidPlaceLink(jid, place));
                    }
                }
            }
        }
        // The primary jid and its places are written on their own, apart from the jids list.
        if (userProfile.getPrimaryJid() != null) {
            AppDatabase.accessor.getJidTable().insert(userProfile.getPrimaryJid());
            if (userProfile.getPrimaryJid().getPlaces() != null) {
                for (PlaceInfo place : userProfile.getPrimaryJid().getPlaces()) {
                    AppDatabase.accessor.getPlaceTable().insert(place);
                    AppDatabase.accessor.getJidPlaceTable().insert(new JidPlaceLink(userProfile.getPrimaryJid(), place));
                }
            }
        }
        if (userProfile.getLicense() != null) {
            AppDatabase.accessor.getLicenseTable().insert(userProfile.getLicense());
            if (userProfile.getLicense().getAddons() != null) {
                for (AddonInfo addon : userProfile.getLicense().getAddons()) {
                    AppDatabase.accessor.getAddonTable().insert(addon);
                    // An addon without level data gets no level, link or feature rows.
                    if (addon.getAddonLevelData() != null) {
                        AppDatabase.accessor.getAddonLevelTable().insert(addon.getAddonLevelData());
                        AppDatabase.accessor.getAddonAddonLevelTable().insert(new AddonAddonLevel(addon, addon.getAddonLevelData()));
                        if (addon.getAddonLevelData().getFeatures() != null) {
                            for (FeatureData feature : addon.getAddonLevelData().getFeatures()) {
                                AppDatabase.accessor.getFeatureTable().insert(feature);
                                AppDatabase.accessor.getAddonLevelFeatureTable().insert(new LevelFeatureLink(addon.getAddonLevelData(), feature));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the stored UUID, generating and storing one on first use so later calls return the
     * same value; a stored value of only spaces counts as missing.
     */
    public static String getDeviceUuid() {
        String UUID = PreferenceHelper.getDeviceUuid();
        if (UUID.trim().equals("")) {
            UUID = AndroidUtilities.Companion.generateDeviceUUID();
            PreferenceHelper.setDeviceUuid(UUID);
        }
        return UUID;
    }

    /**
     * Attaches to the jid the place given by its placeId and the list of places linked to its
     * jidId; a null jid passes through unchanged.
     */
    private JidData loadLinks(JidData jidData) {
        if (jidData != null) {
            jidData.ignorePlace(AppDatabase.accessor.getPlaceTable().get(String.valueOf(jidData.getPlaceId())));
            jidData.setPlaces(AppDatabase.accessor.getPlaceTable().getByJid(jidData.getJidId()));
        }
        return jidData;
    }

    private UserProfile loadData() {
        UserProfile userProfile = AppDatabase.accessor.getUserTable().getFirst();
        if (userProfile != null) {
            // The primary jid is found by the user's jidId and gets its places through loadLinks.
            userProfile.setPrimaryJid(loadLinks(AppDatabase.accessor.getJidTable().get(String.valueOf(userProfile.getJidId()))));
            List<JidData> jids = AppDatabase.accessor.getJidTable().getByUserId(userProfile.getUserId());
            if (jids != null) {
                for (JidData jid : jids) {
                    loadLinks(jid);
                }
            }
            userProfile.setJids(jids);
            userProfile.setLicense(AppDatabase.accessor.getLicenseTable().get(String.valueOf(userProfile.getLicenseId())));
            if (userProfile.getLicense() != null) {
                // Every addon row goes on the license; after save clears the tables, they hold
                // only this profile's rows.
                List<AddonInfo> addons = AppDatabase.accessor.getAddonTable().getAll();
                if (addons != null) {
                    for (AddonInfo addon : addons) {
                        addon.setPrimaryJid(loadLinks(AppDatabase.accessor.getJidTable().get(String.valueOf(addon.getJidId()))));
                        AddonLevelData levelData = AppDatabase.accessor.getAddonLevelTable().get(String.valueOf(addon.getAddonLevelId()));
                        // A missing level row is replaced by a new AddonLevelData, so the features
                        // lookup and setAddonLevelData always get an object.
                        if (levelData == null) {
                            levelData = new AddonLevelData();
                        }
                        levelData.setFeatures(AppDatabase.accessor.getFeatureTable().getByAddonLevel(levelData.getAddonLevelId()));
                        addon.setAddonLevelData(levelData);
                    }
                }
                userProfile.getLicense().setAddons(addons);
            }
        }
        
        // A missing stored profile falls back to an empty one
        try {
            // On a null profile this call throws, and the catch substitutes a new UserProfile.
            userProfile.getLicense();
            
        } catch (Exception e) {
            userProfile = new UserProfile();
        }
        // The cache is refreshed on every load, including after save.
        cachedData = userProfile;
        return userProfile;
    }

    public static int getModuleId(){
        // Returns 0 when no module id was ever stored.
        return PreferenceHelper.getModuleId();
    }

    public static void setModuleId(int ModuleId){
        PreferenceHelper.setModuleId(ModuleId);
    }


    private void updateData(UserProfile userProfile) {
        UserProfile old = DataSyncManager.getInstance().getCurrentData();
        // Blank values in the incoming profile keep the cached ones: a token of only spaces trims
        // to empty, so the old token is written; the keys below follow the same rule.
        userProfile.setWebLoginToken(!userProfile.getWebLoginToken().trim().isEmpty() ? userProfile.getWebLoginToken() : old.getWebLoginToken());
        userProfile.setPrivateKey(!userProfile.getPrivateKey().trim().isEmpty() ? userProfile.getPrivateKey() : old.getPrivateKey());
        userProfile.setPublicKey(!userProfile.getPublicKey().trim().isEmpty() ? userProfile.getPublicKey() : old.getPublicKey());
        AppDatabase.accessor.getUserTable().update(userProfile);
        // Link tables are cleared along with the tables they join, then insertRelations refills
        // everything from the incoming profile.
        AppDatabase.accessor.getAddonAddonLevelTable().clearAll();
        AppDatabase.accessor.getAddonLevelFeatureTable().clearAll();
        AppDatabase.accessor.getJidPlaceTable().clearTable();
        AppDatabase.accessor.getJidTable().clearTable();
        AppDatabase.accessor.getPlaceTable().clearTable();
        AppDatabase.accessor.getLicenseTable().clearTable();
        AppDatabase.accessor.getAddonTable().clearAll();
        AppDatabase.accessor.getAddonLevelTable().clearAll();
        AppDatabase.accessor.getFeatureTable().clearTable();
        insertRelations(userProfile);
    }

    public void setCurrentData(UserProfile cachedData) {
        DataSyncManager.cachedData = cachedData;
    }

    /**
     * The existence check needs both userId and uuid to match; the profile returned is the one
     * freshly read from the database, not the argument.
     */
    public UserProfile save(UserProfile data) {

        if (!AppDatabase.accessor.getUserTable().existsByIdAndUuid(data.getUserId(), data.getUuid())) {
            saveAll(data);
            return loadData();
        }
        updateData(data);
        return loadData();
    }
}
