/*
 * Keeps the list of languages that can run offline and decides, from per-language unzip flags in
 * the "askSpName" preferences, whether offline translation has a usable pair. Each flag's key is
 * "sp_offline_unzip_success" plus a model's flag code, and a true value marks that model's offline
 * resources as unzipped. saveDefaultLanguagePair uses these flags to repair the stored left and
 * right language choices so both point at unzipped models when at least two exist. notifyService
 * passes the offline switch to the running MainService, if any.
 */
package app.headset.device;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.wastrans.MainService;
import com.solreto.headset.wastrans.bean.TranslateLanModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Holds the languages that support offline use, parsed from LanguageNameUtil's JSON when the singleton
 * is constructed.
 */
public class TranslateModelManager {
    /**
     * Filled once during construction, with models kept in JSON order.
     */
    public ArrayList<TranslateLanModel> supportedModels;

    public static TranslateModelManager INSTANCE = new TranslateModelManager();

    public TranslateModelManager() {
        supportedModels = new ArrayList<>();
        // Loading happens in the constructor, so initializing the static INSTANCE field pulls in
        // the language JSON when the class is first used.
        initialize();
    }

    public static TranslateModelManager getInstance() {
        return INSTANCE;
    }

    public final void initialize() {
        loadSupportedModels();
    }

    public final void loadSupportedModels() {
        // A non-empty list means the models are already loaded, so repeated calls do nothing.
        if (supportedModels == null || supportedModels.size() == 0) {
            ArrayList list = new ArrayList<TranslateLanModel>();
            if (LanguageNameUtil.languageJson == null) {
                LanguageNameUtil.loadLanguageJson(AskApplication.getContext());
            }
            Type listType = new TypeToken<ArrayList<TranslateLanModel>>() {
            }.getType();
            // Every element is treated as a TranslateLanModel, and only those flagged for offline
            // support are kept.
            list = new Gson().fromJson(LanguageNameUtil.languageJson, listType);

            for (Object object : list) {
                TranslateLanModel temp = (TranslateLanModel) object;
                if (temp.isSupportOffline()) {
                    supportedModels.add((TranslateLanModel) object);
                }
            }
        }
    }

    public boolean isOfflineUnzipSuccess() {
        // Reads one overall unzip flag, separate from the per-language flags checked below.
        return SharedPreferencesUtil.getBoolean("askSpName", "sp_offline_unzip_successconfig", false);
    }

    public boolean hasTwoOfflineModels() {
        ArrayList<TranslateLanModel> failedModel = new ArrayList<>();
        // failCount and failedModel count and collect models whose unzip flag is true; e.g. flags
        // set for 2 of 5 supported models make this return true.
        int failCount = 0;
        if (supportedModels != null || supportedModels.size() > 0) {
            for (int i = 0; i < supportedModels.size(); i++) {
                TranslateLanModel temp = supportedModels.get(i);
                String key = "sp_offline_unzip_success" + temp.getFlagCode();
                if (SharedPreferencesUtil.getBoolean("askSpName", key, false)) {
                    failCount++;
                    failedModel.add(temp);
                }
            }
            if (failCount < 2) return false;
        }
        return true;
    }

    public void notifyService(boolean enable) {
        MainService service = MainService.getInstance();
        // Does nothing when no MainService instance exists.
        if (service != null) service.setOfflineMode(enable);
    }



    public void saveDefaultLanguagePair() {
        ArrayList<TranslateLanModel> failedModel = new ArrayList<>();
        int failCount = 0;
        if (supportedModels != null || supportedModels.size() > 0) {
            for (int i = 0; i < supportedModels.size(); i++) {
                TranslateLanModel temp = supportedModels.get(i);
                String key = "sp_offline_unzip_success" + temp.getFlagCode();
                if (SharedPreferencesUtil.getBoolean("askSpName", key, false)) {
                    failCount++;
                    failedModel.add(temp);
                }
            }
            if (failCount < 2) return;
        }

        // From here on at least two unzipped models are known, and failedModel keeps them in
        // supported-list order, which decides the defaults.
        if (failedModel.size() < 2) {
            return;
        }

        // The current pair is read back from preferences, so a language must already be stored on
        // each side before this runs.
        TranslateLanModel leftModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left");
        TranslateLanModel rightModel = (TranslateLanModel) SharedPreferencesUtil.getPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right");
        boolean left = SharedPreferencesUtil.getBoolean("askSpName", "sp_offline_unzip_success" + leftModel.getFlagCode(), false);
        boolean right = SharedPreferencesUtil.getBoolean("askSpName", "sp_offline_unzip_success" + rightModel.getFlagCode(), false);
        // When both stored languages are unzipped, the pair is left unchanged.
        if (left && right) {
            //正常使用，不需要初始化

        } else {
            //选择解压成功的模型对，默认前两个
            TranslateLanModel defaultLeft = failedModel.get(0);
            TranslateLanModel defaultRight = failedModel.get(1);

            // With neither side usable, the first two unzipped models become the new pair.
            if (!left && !right) {
                SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left", defaultLeft);
                SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right", defaultRight);
            }


            if (left && !right) {
                //左解压成功
                for (int i = 0; i < failedModel.size(); i++) {
                    TranslateLanModel temp = failedModel.get(i);
                    if (temp.getId() != leftModel.getId()) {
                        SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_right", temp);
                        return;
                    }
                }

            }

            if (!left && right) {
                //右解压成功
                for (int i = 0; i < failedModel.size(); i++) {
                    TranslateLanModel temp = failedModel.get(i);
                    if (temp.getId() != rightModel.getId()) {
                        SharedPreferencesUtil.putPreferences(AskApplication.getContext(), "askSpName", "sp_translate_model_left", temp);
                        return;
                    }
                }
            }
        }
    }
}
