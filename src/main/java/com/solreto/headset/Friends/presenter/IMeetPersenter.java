/*
 * Declares the meetup operations a presenter offers: loading industries, people, exhibitions and
 * meet lists, reading and changing one meetup by dateId, and publishing. Every method is void, so
 * results must reach callers some other way than a return value.
 */
package com.solreto.headset.Friends.presenter;

public interface IMeetPersenter {
    void loadTopIndustrys(int userId);
    void loadIndustrysByParentId(int userId, String parentId);
    void loadPeopleList(int userId, String keyword,int pageIndex,int pageSize);
    void loadExhibitionList(int pageIndex);
    void loadFilterMeetList(int userId, String keyword,String filter);
    void loadMeet(int userId,String dateId);

    void loadMeetList(int userId, String lang);

    /**
     * The overloads differ only by parameter list. The two boolean flags are positional, so
     * swapping isMainContent and isNearname still compiles.
     */
    void loadMeetList(int userId, String lang, String distance, boolean isMainContent, boolean isNearname);

    void loadMeetList(int userId, String lang, String location, int dateType, String nationalityCode, boolean isFilter, boolean isMainContent);

    void loadPeopleList(int type, String keyword, String location, boolean isMainContent, boolean isNearname, int userId);

    /**
     * dateId is passed as a String here, while MeetModel holds it as a Long, so callers convert
     * it.
     */
    void mypostall(int userId, String dateId);

    void myjoin(int userId, String dateId);
    void myjoin_bechosen(int userId, String dateId);
    void mylike(int userId, String dateId);
    void remind(int userId, String dateId);
    void dateone(int userId,String dateId,String userState);
    void join(int userId, String dateId, String content, String phone);

    void like(int userId, String dateId);
    void unlike(int userId, String dateId);
    void noyetdate(int userId, String dateId);
    void cancel(int userId, String dateId);

    void del(int userId, String dateId);

    /**
     * Takes nineteen positional arguments, most of them Strings, so a swapped pair such as
     * venueRegion and venueDetails compiles unnoticed.
     */
    void publishMeet(int userId, String title, String ddate, String venueRegion, String venueDetails, int dateMode, String duration, String reward, String fee, String lang, String imgs, String phone, int anonymous, String anonymousNickname, String speakingLanguage, int numPeople, String countryCode, String nationalityCode, int dateType);
}
