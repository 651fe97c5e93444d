/*
 * Builds POST form maps for actions on a single date record (keyed by dateId), for date list
 * searches, and for exhibition, industry and people lists. Each map goes to an ApiRequest post
 * helper together with a response type, an ApiUrls endpoint and the view. Every method starts the
 * same way: a Gson TypeToken captures the generic reply type, then uid and token are copied from
 * getLoginModel() when a login exists. A logged-out call still sends its request, just without
 * those two fields. Single-record actions parse into BaseModel and go through doPostParamsNoLang
 * with a lang entry added by hand, while lists parse into BaseListModel. The caller's what code
 * travels with each request so the shared MeetView can tell the replies apart.
 */
package com.solreto.headset.Friends.presenter.impl;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Friends.model.ExhibitionModel;
import com.solreto.headset.Friends.model.IndustryModel;
import com.solreto.headset.Friends.model.MeetModel;
import com.solreto.headset.Friends.model.PeopleModel;
import com.solreto.headset.Friends.presenter.IMeetPersenter;
import com.solreto.headset.core.model.BaseListModel;
import com.solreto.headset.core.model.BaseModel;

import app.shared.base.friends.view.MeetView;
import app.mvp.base.ApiRequest;
import app.mvp.base.ApiCallback;
import app.config.ApiUrls;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * Presenter for meet, people and industry requests. Each method builds a fresh form map and posts
 * it to one ApiUrls endpoint. The result goes to iMeetView, tagged with the caller's what code.
 */
public class MeetPersenter extends ApiRequest implements IMeetPersenter {


    /**
     * Same object as the ApiCallback handed to super, held as a MeetView so it can be passed as
     * the target of every post below.
     */
    public MeetView iMeetView;

    /**
     * The callback must also implement MeetView. If it does not, the cast throws
     * ClassCastException here at construction, not at the first request.
     */
    public MeetPersenter(ApiCallback baseView) {
        super(baseView);
        iMeetView = (MeetView) baseView;
    }

    @Override
    public void cancel(int what, String categoryId) {
        // The anonymous TypeToken subclass keeps the full generic type at runtime despite erasure.
        // Here it is plain BaseModel, so no typed payload is declared for the reply.
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        // When nobody is logged in this block is skipped and the request goes out without uid and
        // token. Appending "" turns both values into strings, and a null token becomes the text
        // "null".
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        // The categoryId argument travels under the field name dateId, as it does in del, like,
        // remind and unlike.
        params.put("dateId", categoryId);
        // The language is put into the map here explicitly, and this pairs with the NoLang post
        // variant below. The list methods that send no lang field use doPostListParams instead.
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));

        doPostParamsNoLang(type, ApiUrls.bizDateCancelUrl, params, iMeetView, what);
    }

    @Override
    public void dateone(int what, String categoryId, String did) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("dateId", categoryId);
        // The did argument goes out as dateUId next to dateId, so this request names both the date
        // record and a user.
        params.put("dateUId", did);
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));

        doPostParamsNoLang(type, ApiUrls.bizDateOneUrl, params, iMeetView, what);
    }

    @Override
    public void del(int what, String categoryId) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("dateId", categoryId);
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));

        doPostParamsNoLang(type, ApiUrls.bizDateDeleteUrl, params, iMeetView, what);
    }

    @Override
    public void join(int what, String categoryId, String content, String imgs) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("dateId", categoryId);
        params.put("content", content);
        // imgs is passed through as a single string. Any packing of several images into it is left
        // to the caller.
        params.put("imgs", imgs);
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        doPostParamsNoLang(type, ApiUrls.bizDateJoinUrl, params, iMeetView, what);
    }

    @Override
    public void like(int what, String categoryId) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("dateId", categoryId);
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));

        doPostParamsNoLang(type, ApiUrls.bizDateLikeUrl, params, iMeetView, what);
    }

    @Override
    public void loadExhibitionList(int what) {
        // Only the optional uid and token are sent, with no page or language field. The reply
        // parses as a BaseListModel of ExhibitionModel.
        Type type = new TypeToken<BaseListModel<ExhibitionModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        doPostListParams(type, ApiUrls.exhibitionUrl, params, iMeetView, what);
    }

    @Override
    public void loadFilterMeetList(int what, String keyword, String iid) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        // keyword is sent as pageNumber and iid as the search term s. This hits the same
        // bizDateSearchUrl as loadMeetList, so the reply is one filtered page of MeetModel
        // entries.
        params.put("pageNumber", keyword);
        params.put("s", iid);
        doPostListParams(type, ApiUrls.bizDateSearchUrl, params, iMeetView, what);
    }

    @Override
    public void loadIndustrysByParentId(int what, String categoryId) {
        Type type = new TypeToken<BaseListModel<IndustryModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("parentId", categoryId);
        // The language is not a form field here. The stored value is concatenated directly onto
        // industrysByParentUrl, with no separator added by this code, and parentId is the only
        // extra field.
        doPostListParams(type, ApiUrls.industrysByParentUrl+SharedPreferencesUtil.getString("askSpName","defaultLanguage"), params, iMeetView, what);
    }

    @Override
    public void loadMeet(int what, String keyword) {
        // The reply is BaseModel<MeetModel> rather than a list type, because this reads the one
        // record named by dateId.
        Type type = new TypeToken<BaseModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("dateId", keyword);
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));

        doPostParamsNoLang(type, ApiUrls.bizDateViewUrl, params, iMeetView, what);
    }

    @Override
    public void loadMeetList(int what, String keyword) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        // The keyword argument carries the page number. With no s field, the search endpoint
        // receives no filter term, unlike the five-argument loadMeetList with isJoin set.
        params.put("pageNumber", keyword);
        doPostListParams(type, ApiUrls.bizDateSearchUrl, params, iMeetView, what);
    }

    @Override
    public void loadPeopleList(int what, String keyword, int industry, int language) {
        Type type = new TypeToken<BaseListModel<PeopleModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }

        // industry == 1 takes the mr1V3Url route and passes language through as type. Any other
        // industry value picks one of three endpoints by language. For example, industry 0 with
        // language 2 posts to overseasChineseUrl. Industry 0 with language 4 matches no case and
        // sends nothing, so no reply reaches the view for that what.
        if (industry == 1) {
            params.put("pageNumber", keyword);
            // language is stored as a boxed Integer, not converted to a string the way uid is.
            params.put("type", language);
            doPostListParams(type, ApiUrls.mr1V3Url, params, iMeetView, what);
        } else {
            switch (language) {
                case 1:
                    params.put("pageNumber", keyword);
                    doPostListParams(type, ApiUrls.foreignersUrl, params, iMeetView, what);
                    break;
                case 2:
                    params.put("pageNumber", keyword);
                    doPostListParams(type, ApiUrls.overseasChineseUrl, params, iMeetView, what);
                    break;
                case 3:
                    params.put("pageNumber", keyword);
                    doPostListParams(type, ApiUrls.chineseUrl, params, iMeetView, what);
                    break;
            }
        }
    }

    @Override
    public void loadTopIndustrys(int what) {
        Type type = new TypeToken<BaseListModel<IndustryModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        // As in loadIndustrysByParentId, the stored language is appended to topIndustrysUrl
        // instead of being sent as a form field.
        doPostListParams(type, ApiUrls.topIndustrysUrl+SharedPreferencesUtil.getString("askSpName","defaultLanguage"), params, iMeetView, what);
    }

    @Override
    public void myjoin(int what, String keyword) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("pageNumber", keyword);
        // The reply is parsed as a list of MeetModel. myjoin_bechosen, mylike, mypostall and
        // noyetdate build the same pageNumber-only form and differ only in the endpoint they post
        // to.
        doPostListParams(type, ApiUrls.bizDateMyJoinUrl, params, iMeetView, what);
    }

    @Override
    public void myjoin_bechosen(int what, String keyword) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("pageNumber", keyword);
        doPostListParams(type, ApiUrls.bizDateChosenUrl, params, iMeetView, what);
    }

    @Override
    public void mylike(int what, String keyword) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("pageNumber", keyword);
        doPostListParams(type, ApiUrls.bizDateMyLikeUrl, params, iMeetView, what);
    }

    @Override
    public void mypostall(int what, String keyword) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("pageNumber", keyword);
        doPostListParams(type, ApiUrls.bizDateMyPostUrl, params, iMeetView, what);
    }

    @Override
    public void noyetdate(int what, String keyword) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("pageNumber", keyword);
        doPostListParams(type, ApiUrls.bizDateMyPostPendingUrl, params, iMeetView, what);
    }

    /**
     * Most arguments map one-to-one onto form fields of the same name. The int ones (dateType,
     * dateMode, anonymous) are stored as boxed Integers, and the rest are stored as given.
     */
    @Override
    public void publishMeet(int what, String title, String content, String imgs, String venueDetails, int dateType, String industry, String speakingLanguage, String venueRegion, String ddate, String startTime, String duration, int dateMode, String reward, String fee, int anonymous, String anonymousNickname, String reserved, int reservedType) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            // The token is stored as returned, without appending "", so a null token stays null in
            // the map instead of becoming "null".
            params.put("token", getLoginModel().getToken());
        }
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        params.put("title", title);
        params.put("content", content);
        params.put("imgs", imgs);
        params.put("venueDetails", venueDetails);
        params.put("dateType", dateType);
        params.put("industry", industry);
        params.put("speakingLanguage", speakingLanguage);
        params.put("venueRegion", venueRegion);
        params.put("ddate", ddate);
        params.put("startTime", startTime);
        params.put("duration", duration);
        params.put("dateMode", dateMode);
        params.put("reward", reward);
        params.put("fee", fee);
        params.put("anonymous", anonymous);
        params.put("anonymousNickname", anonymousNickname);

        // The reply is untyped BaseModel, so the view learns only the outcome of the save, not a
        // parsed record.
        doPostParamsNoLang(type, ApiUrls.bizDateSaveUrl, params, iMeetView, what);
    }

    @Override
    public void remind(int what, String categoryId) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("dateId", categoryId);
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));

        // remind, unlike, like, cancel and del all send the same three-part form (login fields,
        // dateId, lang) and differ only in the endpoint.
        doPostParamsNoLang(type, ApiUrls.bizDateRemindUrl, params, iMeetView, what);
    }

    @Override
    public void unlike(int what, String categoryId) {
        Type type = new TypeToken<BaseModel>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("dateId", categoryId);
        params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));

        doPostParamsNoLang(type, ApiUrls.bizDateUnlikeUrl, params, iMeetView, what);
    }

    @Override
    public void loadMeetList(int what, String keyword,String lang, boolean useLang, boolean isJoin) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("pageNumber", keyword);
        // With useLang true, the given lang is sent and the NoLang list variant posts it.
        // Otherwise lang is reused as the search term s, but only when isJoin is set. For example,
        // lang "abc" with useLang false and isJoin true sends pageNumber plus s=abc. With isJoin
        // false, only pageNumber is sent.
        if(useLang){
            params.put("lang", lang);
            doPostListNoLangParams(type, ApiUrls.bizDateSearchUrl, params, iMeetView, what);
        }else {
            // the screening's words, searched as loadFilterMeetList searches
            if (isJoin) params.put("s", lang);
            doPostListParams(type, ApiUrls.bizDateSearchUrl, params, iMeetView, what);
        }
    }

    @Override
    public void loadMeetList(int what, String keyword,String language, int number,String lang, boolean useLang, boolean isJoin) {
        Type type = new TypeToken<BaseListModel<MeetModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
        params.put("pageNumber", keyword);
        // Posts to the same search endpoint as the five-argument overload. The form holds
        // pageNumber, plus lang when useLang is true, with no s field in either branch.
        if(useLang){
            params.put("lang", lang);
            doPostListNoLangParams(type, ApiUrls.bizDateSearchUrl, params, iMeetView, what);
        }else {
            doPostListParams(type, ApiUrls.bizDateSearchUrl, params, iMeetView, what);
        }
    }

    @Override
    public void loadPeopleList(int what, String pageNumber, String keyword, boolean useKeywords, boolean searchKeywords, int speakLanguage) {
        Type type = new TypeToken<BaseListModel<PeopleModel>>() {
        }.getType();
        HashMap<String, Object> params = new HashMap<>();
        if (getLoginModel() != null) {
            params.put("uid", getLoginModel().getUid() + "");
            params.put("token", getLoginModel().getToken() + "");
        }
       // The three modes are checked in order, and useKeywords wins over searchKeywords. Under
       // useKeywords the keyword argument is sent as lang, and speakLanguage 1, 2 or 3 picks the
       // endpoint. Any other speakLanguage value sends nothing.
       if(useKeywords){
           params.put("lang", keyword);
           switch (speakLanguage) {
               case 1:
                   params.put("pageNumber", pageNumber);
                   doPostListNoLangParams(type, ApiUrls.foreignersUrl, params, iMeetView, what);
                   break;
               case 2:
                   params.put("pageNumber", pageNumber);
                   doPostListNoLangParams(type, ApiUrls.overseasChineseUrl, params, iMeetView, what);
                   break;
               case 3:
                   params.put("pageNumber", pageNumber);
                   doPostListNoLangParams(type, ApiUrls.chineseUrl, params, iMeetView, what);
                   break;
           }
        }else if(searchKeywords){
            // The search mode sends keyword as keywords, speakLanguage as a boxed type, and the
            // stored language as lang to nearbyV3Url. For example, speakLanguage 2 gives type=2
            // here, whereas under useKeywords it would pick overseasChineseUrl.
            params.put("pageNumber", pageNumber);
            params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
            params.put("keywords", keyword);
            params.put("type", speakLanguage);
            doPostListNoLangParams(type, ApiUrls.nearbyV3Url, params, iMeetView, what);
        }else {
            // Parameters are filled in, but no request is sent here.
            params.put("page", pageNumber);
            params.put("lang", SharedPreferencesUtil.getString("askSpName","defaultLanguage"));
        }
    }
}
