# The thrift types of cn.com.valralia.tf that the first commit lacks; the build generates their Java.

include "committed/tf_committed.thrift"

namespace java cn.com.valralia.tf

struct AckBean {
  1: optional Success success;
  2: optional Error err;
}

struct ActivityBean {
  1: optional i32 dataId;
  2: optional string dataType;
  3: optional i32 subType;
  4: optional string activityPicture;
  5: optional string activityPage;
  6: optional string activityName;
}

struct AdBean {
  1: optional string showPic;
  2: optional i32 jumpType;
  3: optional string webUrl;
  4: optional Error err;
}

enum BallYaoPayType {
  AA = 1,
  My_Treat = 2
}

struct BindBean {
  1: optional string mobile;
  2: optional string countryCode;
  3: optional string validateCode;
}

struct Card {
  1: optional i32 courseType;
  2: optional string courseName;
  3: optional i32 courseId;
  4: optional i32 outNineId;
  5: optional i32 inNineId;
  6: optional list<tf_committed.Parner> parners;
  7: optional string playTime;
  8: optional i32 tee;
}

struct CoachResultBean {
  1: optional string headImage;
  2: optional string nickName;
  3: optional string academyName;
  4: optional i32 coachId;
}

struct CommodityResultBean {
  1: optional i32 commodityId;
  2: optional string commodityName;
  3: optional string photoImage;
  4: optional string shortLink;
  5: optional string priceContent;
  6: optional string h5Link;
}

struct Course {
  1: optional string courseUrl;
  2: optional string courseName;
  3: optional i32 courseId;
  4: optional i32 courseType;
}

struct CourseBean {
  1: optional list<Ninecourseinfo> ninelist;
  2: optional Error err;
  3: optional string courseName;
  4: optional i32 courseId;
  5: optional string courseUrl;
  6: optional string courseData;
}

struct CourseResultBean {
  1: optional string courseName;
  2: optional string shortLink;
  3: optional string clubImage;
  4: optional string courseShortName;
  5: optional string priceContent;
  6: optional string h5Link;
  7: optional i32 courseId;
}

struct CourseSelect {
  1: optional list<Course> oftenCourse;
  2: optional list<Course> nearByCourse;
  3: optional Error err;
}

struct Error {
  1: optional i32 code;
  2: optional string errorMsg;
}

struct FootCourseBean {
  1: optional i32 courseId;
  2: optional i32 poleCount;
  3: optional string day;
  4: optional string courseName;
  5: optional i32 footprintId;
  6: optional i32 cardId;
}

struct FootDetailBean {
  1: optional i32 footprintId;
  2: optional Error err;
  3: optional i32 courseId;
  4: optional i32 publicmode;
  5: optional string courseName;
  6: optional i32 gross;
  7: optional string timestamp;
  8: optional string text;
  9: optional list<string> photoUrl;
  10: optional string time;
  11: optional i32 topicId;
}

struct FootReq {
  1: optional i32 courseId;
  2: optional string courseName;
  3: optional i32 memberId;
}

struct Foots {
  1: optional list<FootCourseBean> footCourses;
  2: optional i32 totalcount;
  3: optional string year;
}

struct HeadBean {
  1: optional string sessionId;
  2: optional i32 memberId;
  3: optional string version;
  4: optional string platform;
  5: optional string deviceName;
  6: optional string osVersion;
  7: optional string imei;
  8: optional string deviceToken;
  9: optional double longitude;
  10: optional double latitude;
}

struct HeadLineBean {
  1: optional string linkTitle;
  2: optional string accountName;
  3: optional string categoryName;
  4: optional string createdAt;
  5: optional string videoUrl;
  6: optional i32 id;
  7: optional i32 videoUsePlayer;
  8: optional string picUrl;
  9: optional i32 type;
}

struct HeadLineList {
  1: optional Error err;
  2: optional list<HeadLineBean> articleList;
}

struct HeadLineResultBean {
  1: optional i32 type;
  2: optional i32 id;
  3: optional string picUrl;
  4: optional string linkTitle;
  5: optional string accountName;
  6: optional string createdAt;
  7: optional string categoryName;
}

struct HistoryRank {
  1: optional Error err;
  2: optional list<YearRank> yrankList;
}

struct HotCourseBean {
  1: optional i32 cityId;
  2: optional string courseImg;
  3: optional string courseName;
  4: optional i32 price;
  5: optional i32 topicNum;
  6: optional i32 giveCoupon;
  7: optional i32 courseId;
  8: optional i32 giveYunbi;
}

struct HotCourseList {
  1: optional Error err;
  2: optional list<HotCourseBean> hotCourseBeanList;
}

struct ImageBean {
  1: optional Error err;
  2: optional list<string> imglist;
}

struct Location {
  1: optional string latitude;
  2: optional string longitude;
  3: optional string location;
  4: optional i32 cityId;
  5: optional i32 provinceId;
}

struct MRankBean {
  1: optional i32 poleNumb;
  2: optional string headUrl;
  3: optional User user;
  4: optional string nick;
  5: optional i32 rank;
  6: optional i32 memberId;
}

struct MemberResultBean {
  1: optional string displayName;
  2: optional User user;
  3: optional string location;
  4: optional i32 memberId;
}

struct ModifyBean {
  1: optional i32 cardId;
  2: optional i32 parnerId;
  3: optional i32 totType;
  4: optional i32 nineId;
  5: optional tf_committed.Hole hole;
}

struct MonthRank {
  1: optional Error err;
  2: optional i32 isHistoryhRank;
  3: optional list<MRankBean> mbeanList;
  4: optional MRankBean selfBean;
  5: optional MRankBean champion;
  6: optional string month;
}

struct MyFoots {
  1: optional Error err;
  2: optional list<Foots> footlist;
}

struct NearUser {
  1: optional User user;
  2: optional list<TopicResultBean> topics;
  3: optional string distinct;
  4: optional string lastTime;
}

struct NearUserList {
  1: optional list<NearUser> nearUsers;
  2: optional Error err;
}

struct Ninecourseinfo {
  1: optional i32 nineId;
  2: optional string nineName;
}

struct Node {
  1: optional string key;
  2: optional string value;
}

struct PageBean {
  1: optional i32 lastFlagInt;
  2: optional i32 rowNumber;
  3: optional bool hasMore;
  4: optional i32 pageNumber;
  5: optional string lastFlagStr;
}

struct Parners {
  1: optional Error err;
  2: optional list<tf_committed.Parner> parners;
  3: optional list<User> users;
}

struct PrivateCourseBean {
  1: optional string courseName;
  2: optional i32 courseId;
}

struct PrivateCourseList {
  1: optional Error err;
  2: optional list<PrivateCourseBean> privateCourseBeanList;
}

struct RatioBean {
  1: optional string three;
  2: optional string four;
  3: optional string five;
  4: optional string push;
}

struct RoserSessionBean {
  1: optional string headImage;
  2: optional i32 memberId;
  3: optional string nickName;
  4: optional string timestamp;
  5: optional string lastDialog;
  6: optional string type;
  7: optional i32 msgType;
}

struct RoserSessionList {
  1: optional list<RoserSessionBean> roserSessionList;
}

struct SearchBean {
  1: optional i32 searchType;
  2: optional string longitude;
  3: optional string latitude;
  4: optional i32 currentPage;
  5: optional string keyword;
}

struct SendBean {
  1: optional i16 msgType;
  2: optional binary msgByte;
  3: optional string toName;
  4: optional map<string,binary> extraMap;
}

struct Success {
  1: optional map<string,string> extraMap;
  2: optional i32 code;
  3: optional string msg;
  4: optional i32 status;
  5: optional list<Node> extraNode;
}

struct TeachActivityList {
  1: optional Error err;
  2: optional list<ActivityBean> teachActivityList;
}

struct ThemeCommodityBean {
  1: optional string themeName;
  2: optional string subTitle;
  3: optional string photoImage;
  4: optional i32 commodityId;
  5: optional i32 themeId;
}

struct ThemeCommodityList {
  1: optional Error err;
  2: optional list<ThemeCommodityBean> themeCommodityList;
}

struct TopicRecommendBean {
  1: optional i32 memberId;
  2: optional string nickname;
  3: optional string headimg;
  4: optional string age;
  5: optional string location;
  6: optional i32 handicap;
  7: optional list<TopicRecommendImgBean> photolist;
  8: optional User user;
  9: optional string intro;
}

struct TopicRecommendImage {
  1: optional string imageUrl;
}

struct TopicRecommendImgBean {
  1: optional string url;
  2: optional i32 type;
}

struct TopicRecommendList {
  1: optional Error err;
  2: optional list<TopicRecommendBean> topicRecommendList;
}

struct TopicRecommendPage {
  1: optional Error err;
  2: optional string pageUrl;
}

struct TopicResultBean {
  1: optional i32 topicId;
  2: optional string headImage;
  3: optional User user;
  4: optional string question;
  5: optional string displayName;
  6: optional string topicTime;
  7: optional string location;
  8: optional string topicContent;
  9: optional i32 topicType;
  10: optional list<string> topicPictures;
  11: optional string topicVideo;
  12: optional string linkTitle;
  13: optional i32 linkType;
}

enum TopicShareFromType {
  FROMARTICLE = 1,
  FROMLINK = 2,
  FROMPERSONCENTER = 3,
  FROMVIPINTRODUCE = 4,
  FROMVIPOPEN = 5,
  FROMSELLMEMBERSHIP = 6,
  FROMBUYMEMBERSHIP = 7,
  FROMSHARECOMMODITY = 8,
  FROMSHARETOPIC = 9,
  FROMQUESTIONANSWER = 10,
  FROMSHAREALBUM = 11,
  FROMSHARECOURSETOPIC = 12,
  FROMTOPICTAG = 13,
  FROMSHAREPLAYBACKVIDEO = 14,
  FROMSHARECICLE = 15,
  FROMSHAREACTIVITY = 16,
  FROMSHAREGROUP = 17,
  FROMSHARETRAVEL = 18,
  FROMSHAREYUEBALL = 19
}

struct TotBean {
  1: optional list<tf_committed.Hole> holeList;
  2: optional i32 ninetype;
  3: optional Ninecourseinfo ninecourseinfo;
  4: optional i32 cardId;
}

struct User {
  1: optional string headUrl;
  2: optional YungaoVipLevel yungaoVipLevel;
  3: optional i32 endorsement;
  4: optional i32 memberId;
  5: optional string nick;
  6: optional i32 gender;
  7: optional i32 memberRank;
  8: optional bool isVip;
  9: optional i32 age;
  10: optional i32 handicap;
  11: optional i32 grade;
  12: optional string userDescription;
  13: optional string city;
  14: optional string imAccount;
  15: optional string inviteRemark;
  16: optional i32 topicCount;
  17: optional i32 teeCount;
  18: optional i32 yunbiBalance;
  19: optional string courseVips;
  20: optional bool openInvite;
  21: optional list<string> personalTags;
}

struct UserScore {
  1: optional TotBean outBean;
  2: optional TotBean inBean;
  3: optional string nick;
  4: optional i32 id;
  5: optional i32 footprintId;
  6: optional i32 cardId;
  7: optional Error err;
  8: optional list<tf_committed.Parner> parners;
  9: optional i32 tee;
}

struct WXMiniMessage {
  1: optional string path;
  2: optional string userName;
  3: optional string webpageUrl;
  4: optional string title;
  5: optional string hdImageData;
  6: optional string wxMinDescriptionImage;
  7: optional string wxMinDescription;
}

struct YaoBallContent {
  1: optional bool syncCalendar;
  2: optional i32 courseId;
  3: optional i32 yaoType;
  4: optional string content;
  5: optional string privateCourse;
  6: optional i64 teeTime;
  7: optional bool wholeDay;
  8: optional BallYaoPayType payType;
  9: optional binary audio;
  10: optional i32 audiotime;
}

struct YaoBallDetail {
  1: optional list<User> joinUsers;
  2: optional User user;
  3: optional Error err;
  4: optional i32 status;
  5: optional i32 joinType;
  6: optional i32 joinUserCount;
  7: optional i32 joinLimit;
  8: optional string createTime;
  9: optional string showTime;
  10: optional string courseName;
  11: optional string distance;
  12: optional string content;
  13: optional BallYaoPayType payType;
}

struct YaoBallList {
  1: optional Error err;
  2: optional list<tf_committed.YaoBallBean> yaoballbeans;
  3: optional i32 wantballcount;
  4: optional list<User> nearUsers;
  5: optional i32 successYaoId;
  6: optional i32 yaounreadcount;
  7: optional list<string> backgroundImgs;
}

struct YaoBallPublist {
  1: optional Error err;
  2: optional list<tf_committed.YaoBallPubBean> publist;
}

struct YaoBallRecvList {
  1: optional Error err;
  2: optional list<tf_committed.YaoBallRecvBean> recvlist;
}

struct YaoJoinBean {
  1: optional User user;
  2: optional i64 jointime;
  3: optional string distance;
}

struct YearRank {
  1: optional list<MonthRank> mrankList;
  2: optional string year;
}

enum YungaoVipLevel {
  NONE = 0,
  VIP = 1,
  SVIP = 2
}

service IServices {
  tf_committed.YaoBallCurrent yaoCurrent(1: HeadBean headBean);
  YaoBallList yaoWant(1: HeadBean headBean, 2: Location location);
  HeadLineList headLineTopList(1: HeadBean headBean);
  HotCourseList hotCourseList(1: HeadBean headBean, 2: Location location);
  TeachActivityList teachActivityList(1: HeadBean headBean);
  ThemeCommodityList themeCommodityList(1: HeadBean headBean);
  HeadLineList headLineList(1: HeadBean headBean);
  AdBean cgitAd(1: HeadBean headBean, 2: string adType);
  AckBean pubDynamic(1: HeadBean headBean, 2: tf_committed.MediaBean mediaBean, 3: Location location);
  tf_committed.CardInfo cardInfo(1: HeadBean headBean, 2: i32 unFinishedScorecardID, 3: i32 toMemberId);
  AckBean yaoJoin(1: HeadBean headBean, 2: i32 yaoId);
  AckBean changeMobileSearchStatus(1: HeadBean headBean, 2: i32 canSearchByMobile);
  AckBean bindevice(1: HeadBean headBean, 2: BindBean bindBean);
  AckBean timSignAuth(1: HeadBean headBean);
  void deviceUp(1: HeadBean headBean);
  CourseSelect selectCourse(1: HeadBean headBean, 2: Location location, 3: PageBean pageBean);
  void score(1: HeadBean headBean, 2: ModifyBean modifyBean);
  AckBean setPar(1: HeadBean headBean, 2: ModifyBean modifyBean);
  AckBean allscore(1: HeadBean headBean, 2: tf_committed.CardInfo cardInfo);
  Parners parnerlist(1: HeadBean headBean);
  MyFoots footprintList(1: HeadBean headBean, 2: FootReq footReq);
  FootDetailBean footprintAdd(1: HeadBean headBean, 2: tf_committed.MediaBean mediaBean, 3: Location location);
  CourseBean nearByCourseInfo(1: HeadBean headBean, 2: Location location);
  CourseBean courseInfo(1: HeadBean headBean, 2: i32 courseId);
  UserScore addCard(1: HeadBean headBean, 2: Card card);
  void modifyFootDetail(1: HeadBean headBean, 2: tf_committed.MediaBean mediaBean, 3: Location location);
  PrivateCourseList privateCourses(1: HeadBean headBean);
  AckBean delPrivateCourse(1: HeadBean headBean, 2: i32 long_click_item_id);
  MonthRank monthRank(1: HeadBean headBean, 2: string month_str);
  HistoryRank historyRank(1: HeadBean headBean);
  void saveCard(1: HeadBean headBean, 2: i32 cardId);
  FootDetailBean footprintDetail(1: HeadBean headBean, 2: i32 footprint_id);
  void publicMode(1: HeadBean headBean, 2: i32 footprint_id, 3: i16 publicModeOperation);
  AckBean sendmsg(1: HeadBean headBean, 2: SendBean sendBean);
  void clearMsgFromSession(1: HeadBean headBean, 2: string toMemberId);
  AckBean imSessionNotify(1: HeadBean headBean, 2: string toMemberId);
  RoserSessionList roserSessions(1: HeadBean headBean);
  AckBean deleteRoserSession(1: HeadBean headBean, 2: string s);
  tf_committed.SearchResultList searchAll(1: HeadBean headBean, 2: SearchBean searchBean);
  AckBean topicRecommendReq(1: HeadBean headBean, 2: string selfIntroduction);
  AckBean topicRecommendStatus(1: HeadBean headBean);
  AckBean checkValidate(1: HeadBean headBean, 2: BindBean bindBean);
  YaoBallRecvList yaoRecv(1: HeadBean headBean, 2: PageBean pageBean, 3: i32 lastId, 4: i32 dateType);
  YaoBallPublist yaoPub(1: HeadBean headBean, 2: PageBean pageBean, 3: i32 yaoPubId, 4: i32 dateType);
  AckBean yaoExist(1: HeadBean headBean);
  YaoBallList yaoBallList(1: HeadBean headBean, 2: Location location, 3: PageBean pageBean);
  AckBean yaoClose(1: HeadBean headBean, 2: i32 yao_id);
  AckBean yaoDelete(1: HeadBean headBean, 2: i32 yaoid, 3: i16 operation);
  AckBean yaoBall(1: HeadBean headBean, 2: Location location, 3: YaoBallContent yaoBallContent);
  ImageBean yaoImage(1: HeadBean headBean);
  AckBean selectYaoJoin(1: HeadBean headBean, 2: i32 yaoid);
  AckBean yaoType(1: HeadBean headBean, 2: i32 courtType);
  AckBean yaoNotify(1: HeadBean headBean, 2: i32 isNotify);
  YaoBallDetail getYaoDetail(1: HeadBean headBean, 2: i32 yao_id, 3: Location location);
  NearUserList getNearUserList(1: HeadBean headBean, 2: Location location, 3: PageBean pageBean, 4: i32 gender);
  void statistical(1: HeadBean headBean, 2: i32 type);
  void statisticalNew(1: HeadBean headBean, 2: i32 type, 3: string extraField);
  TopicRecommendList topicRecommend(1: HeadBean headBean);
  TopicRecommendImage getTopicRecommendImage(1: HeadBean headBean);
  TopicRecommendPage getTopicRecommendPage(1: HeadBean headBean);
}
