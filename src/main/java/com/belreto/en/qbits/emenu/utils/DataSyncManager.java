package com.belreto.en.qbits.emenu.utils;

import java.util.List;

import app.account.AddonAddonLevel;
import app.account.AddonLevelData;
import app.account.Category;
import app.account.FeatureData;
import app.account.JidData;
import app.account.JidPlaceLink;
import app.account.LevelFeatureLink;
import app.account.PlaceInfo;
import app.account.UserProfile;
import com.belreto.en.qbits.emenu.login.license.data.LicenseDatabase;

public class DataSyncManager {

    private static UserProfile cachedData;

    private volatile static DataSyncManager instance;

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

    public DataSyncManager() {
        loadData();
    }

    public UserProfile getCurrentData() {
        return cachedData;
    }

    private void saveAll(UserProfile userProfile) {        
        LicenseDatabase.accessor.getInstance().clearAll();
        LicenseDatabase.accessor.getUserTable().insert(userProfile);
        insertRelations(userProfile);
    }

    private void insertRelations(UserProfile userProfile) {
        if (userProfile.getJids() != null) {
            for (JidData jid : userProfile.getJids()) {
                LicenseDatabase.accessor.getJidTable().insert(jid);
                if (jid.getPlaces() != null) {
                    for (PlaceInfo place : jid.getPlaces()) {
                        LicenseDatabase.accessor.getPlaceTable().insert(place);
                        LicenseDatabase.accessor.getJidPlaceTable().insert(new JidPlaceLink(jid, place));
                    }
                }
            }
        }
        if (userProfile.getPrimaryJid() != null) {
            LicenseDatabase.accessor.getJidTable().insert(userProfile.getPrimaryJid());
            if (userProfile.getPrimaryJid().getPlaces() != null) {
                for (PlaceInfo place : userProfile.getPrimaryJid().getPlaces()) {
                    LicenseDatabase.accessor.getPlaceTable().insert(place);
                    LicenseDatabase.accessor.getJidPlaceTable().insert(new JidPlaceLink(userProfile.getPrimaryJid(), place));
                }
            }
        }
        if (userProfile.getLicense() != null) {
            LicenseDatabase.accessor.getLicenseTable().insert(userProfile.getLicense());
            if (userProfile.getLicense().getCategories() != null) {
                for (Category category : userProfile.getLicense().getCategories()) {
                    LicenseDatabase.accessor.getAddonTable().insert(category);
                    if (category.getAddonLevelData() != null) {
                        LicenseDatabase.accessor.getAddonLevelTable().insert(category.getAddonLevelData());
                        LicenseDatabase.accessor.getAddonAddonLevelTable().insert(new AddonAddonLevel(category, category.getAddonLevelData()));
                        if (category.getAddonLevelData().getFeatures() != null) {
                            for (FeatureData feature : category.getAddonLevelData().getFeatures()) {
                                LicenseDatabase.accessor.getFeatureTable().insert(feature);
                                LicenseDatabase.accessor.getAddonLevelFeatureTable().insert(new LevelFeatureLink(category.getAddonLevelData(), feature));
                            }
                        }
                    }
                }
            }
        }
    }

    public static String getDeviceUuid() {
        String UUID = PreferenceHelper.getDeviceUuid();
        if (UUID.trim().equals("")) {
            UUID = AndroidUtilities.Companion.generateDeviceUUID();
            PreferenceHelper.setDeviceUuid(UUID);
        }
        return UUID;
    }

    private JidData loadLinks(JidData jidData) {
        if (jidData != null) {
            jidData.setPlace(LicenseDatabase.accessor.getPlaceTable().get(String.valueOf(jidData.getPlaceId())));
            jidData.setPlaces(LicenseDatabase.accessor.getPlaceTable().getAllBy(jidData.getJidId()));
        }
        return jidData;
    }

    private UserProfile loadData() {
        UserProfile userProfile = LicenseDatabase.accessor.getUserTable().getFirst();
        if (userProfile != null) {
            userProfile.setPrimaryJid(loadLinks(LicenseDatabase.accessor.getJidTable().get(String.valueOf(userProfile.getJidTimestamp()))));
            List<JidData> jids = LicenseDatabase.accessor.getJidTable().getAllBy(userProfile.getUserId());
            if (jids != null) {
                for (JidData jid : jids) {
                    loadLinks(jid);
                }
            }
            userProfile.setJids(jids);
            userProfile.setLicense(LicenseDatabase.accessor.getLicenseTable().get(String.valueOf(userProfile.getLicenseId2())));
            if (userProfile.getLicense() != null) {
                List<Category> categories = LicenseDatabase.accessor.getAddonTable().getAll();
                if (categories != null) {
                    for (Category category : categories) {
                        category.setPrimaryJid(loadLinks(LicenseDatabase.accessor.getJidTable().get(String.valueOf(category.getJidId()))));
                        AddonLevelData levelData = LicenseDatabase.accessor.getAddonLevelTable().get(String.valueOf(category.getAddonLevelId()));
                        if (levelData == null) {
                            levelData = new AddonLevelData();
                        }
                        levelData.setFeatures(LicenseDatabase.accessor.getFeatureTable().getAllBy(levelData.getAddonLevelId()));
                        category.setAddonLevelData(levelData);
                    }
                }
                userProfile.getLicense().setCategories(categories);
            }
        }
        
        // A missing stored profile falls back to an empty one
        try {
            userProfile.getLicense();
            
        } catch (Exception e) {
            userProfile = new UserProfile();
        }
        cachedData = userProfile;
        return userProfile;
    }

    public static int getModuleId(){
        return PreferenceHelper.getModuleId();
    }

    public static void setModuleId(int ModuleId){
        PreferenceHelper.setModuleId(ModuleId);
    }


    private void updateData(UserProfile userProfile) {
        UserProfile old = DataSyncManager.getInstance().getCurrentData();
        userProfile.setWebLoginToken(!userProfile.getWebLoginToken().trim().isEmpty() ? userProfile.getWebLoginToken() : old.getWebLoginToken());
        userProfile.setPrivateKey(!userProfile.getPrivateKey().trim().isEmpty() ? userProfile.getPrivateKey() : old.getPrivateKey());
        userProfile.setPublicKey(!userProfile.getPublicKey().trim().isEmpty() ? userProfile.getPublicKey() : old.getPublicKey());
        LicenseDatabase.accessor.getUserTable().update(userProfile);
        LicenseDatabase.accessor.getAddonAddonLevelTable().clear();
        LicenseDatabase.accessor.getAddonLevelFeatureTable().clear();
        LicenseDatabase.accessor.getJidPlaceTable().clear();
        LicenseDatabase.accessor.getJidTable().clear();
        LicenseDatabase.accessor.getPlaceTable().clear();
        LicenseDatabase.accessor.getLicenseTable().clear();
        LicenseDatabase.accessor.getAddonTable().clear();
        LicenseDatabase.accessor.getAddonLevelTable().clear();
        LicenseDatabase.accessor.getFeatureTable().clear();
        insertRelations(userProfile);
    }

    public void setCurrentData(UserProfile cachedData) {
        DataSyncManager.cachedData = cachedData;
    }

    public UserProfile save(UserProfile data) {

        if (!LicenseDatabase.users.exists(data.getUserId(), data.getUuid())) {
            saveAll(data);
            return loadData();
        }
        updateData(data);
        return loadData();
    }
}
