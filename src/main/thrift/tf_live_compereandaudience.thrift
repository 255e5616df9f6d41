// 直播间: the anchor (主播) and audience side of a live room: gifts, messages, voice link (连麦)
// and playbacks.
namespace java cn.com.valralia.tf.live.compereandaudience

include "tf.thrift"
include "tf_teaching.thrift"
include "tf_live_index.thrift"
include "committed/tf_live_compereandaudience_committed.thrift"

// 是否开放连麦
enum IsVoiceFlag {
  disbleVoice = 0,
  enabelVoice = 1,
}

enum WhetherCanBalance {
  yunbiBalance = 1,
  lessYunbiBalance = 2,
}

enum WhetherBuy {
  notBuy = 0,
  hasBuy = 1,
}

enum WhetherFreeOfCharge {
  charge = 0,
  free = 1,
}

enum PlayFailType {
  hasDelete = 1,
  undercarriage = 2,
}

enum RankType {
  byDefalut = 0,
}

// 连麦处理结果
enum VoiceHandleStatus {
  succee = 1,
  fail = 2,
  less = 3,
  stop = 4,
}

enum OperatorEndVoiceMode {
  operator_auto = 1,
  operator_hand = 2,
}

struct Gift {
  1: optional i32 giftId,
  2: optional string name,
  3: optional string imageUrl,
  4: optional i32 price,
}

struct GiftListBean {
  1: optional tf.Error err,
  2: optional list<Gift> gift,
}

struct SendGiftResultBean {
  1: optional tf.Error err,
  2: optional tf.User userInfo,
  3: optional WhetherCanBalance whetherCanWatcherVideo,
}

struct SendColoursMassageResultBean {
  1: optional tf.Error err,
  2: optional tf.User userInfo,
  3: optional WhetherCanBalance whetherCanWatcherVideo,
}

struct LiveVoiceIngInfoBean {
  1: optional tf.User user,
  2: optional string voiceLivePlayUrl,
}

struct OnLineMemberInfoBean {
  1: optional tf.User user,
  2: optional string distance,
  3: optional tf_teaching.FollowStatus isFollow,
}

struct LiveOnLineMemberInfoBean {
  1: optional tf.Error err,
  2: optional OnLineMemberInfoBean infoBean,
}

struct LiveOnLineMemberInfoListBean {
  1: optional tf.Error err,
  2: optional list<OnLineMemberInfoBean> listInfoBean,
  3: optional tf.PageBean pageBean,
}

struct VoiceApplyBean {
  1: optional tf.Error err,
  2: optional tf.User user,
  3: optional VoiceHandleStatus voiceHandleStatus,
}

struct VoiceAgreeBean {
  1: optional tf.Error err,
  2: optional VoiceHandleStatus voiceHandleStatus,
}

struct VoiceInfoBean {
  1: optional tf.Error err,
  2: optional VoiceHandleStatus voiceHandleStatus,
  3: optional string livePushUrl,
  4: optional string livePlayUrl,
  // 最长连麦时间 (毫秒)
  5: optional i64 voiceMaxOfMinute,
}

struct VoiceEndBean {
  1: optional tf.Error err,
  2: optional VoiceHandleStatus voiceHandleStatus,
  // 剩余连麦时间 (毫秒)
  3: optional i64 voiceTimeOfMins,
}

struct VoiceExitBean {
  1: optional tf.Error err,
  2: optional VoiceHandleStatus voiceHandleStatus,
}

// 连麦结算
struct VoiceExitOfNoticeInfo {
  1: optional tf.Error err,
  2: optional i64 voiceTotalTimeOfMills,
  // 单位: 分
  3: optional i32 voiceTotalCostOfGaoqiu,
  4: optional i32 voiceTotalCostOfYunbi,
}

struct CheckLookVideoBean {
  1: optional tf.Error err,
  // 0: 不能观看
  2: optional i32 lookVideoStatus,
  3: optional PlayFailType playFailType,
}

struct ShareVideoOrPlaybackBean {
  1: optional i32 shareId,
  2: optional tf_live_index.LiveVideoStatus liveVideoStatus,
  3: optional string shareContent,
  4: optional tf.Location location,
}

struct PersonalPlaybackSimpleBean {
  1: optional i32 playBackId,
  2: optional string content,
  3: optional string playbackPicture,
  4: optional string playbaclLink,
  5: optional string priceWatcherNumberTimeStr,
}

struct PersonalPlaybackBean {
  1: optional tf.Error err,
  2: optional list<PersonalPlaybackSimpleBean> personalPlaybackSimpleBeanList,
  3: optional tf.PageBean pageBean,
}

service LiveCompereAndAudienceService {
  tf_live_compereandaudience_committed.InitLiveRoomDataBean getInitLiveRoomData(1: tf.HeadBean headBean, 2: tf.Location location, 3: i32 liveId),
  tf.AckBean createLiveWithSuccess(1: tf.HeadBean headBean, 2: i32 liveId),
  tf.AckBean enterLiveRoom(1: tf.HeadBean headBean, 2: i32 liveId),
  tf.AckBean leaveLiveRoom(1: tf.HeadBean headBean, 2: i32 liveId),
  tf.AckBean sendNotice(1: tf.HeadBean headBean, 2: string noticeContent),
  tf.AckBean deleteLiveNotice(1: tf.HeadBean headBean),
  GiftListBean getGiftListBean(1: tf.HeadBean headBean),
  SendGiftResultBean giveGift(1: tf.HeadBean headBean, 2: i32 giftIndex, 3: i32 liveId),
  SendColoursMassageResultBean SendColoursMassage(1: tf.HeadBean headBean, 2: string message, 3: i32 liveId),
  LiveOnLineMemberInfoListBean getLiveOnLineMemberInfoListBean(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: RankType rankType, 4: i32 liveId),
  LiveOnLineMemberInfoBean getMemberInfo(1: tf.HeadBean headBean, 2: string imAccountId, 3: i32 liveId),
  tf.AckBean enableAndDisableVoice(1: tf.HeadBean headBean, 2: i32 liveId, 3: IsVoiceFlag isVoiceFlag),
  VoiceApplyBean applyVoice(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 toMemberId),
  VoiceApplyBean makeSureVoiceWait(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 memberId),
  VoiceAgreeBean agreeVoice(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 toMemberId),
  VoiceInfoBean getLiveUrlOfMain(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 toMemberId, 4: i32 liveVoiceId),
  VoiceInfoBean getLiveUrlOfVoice(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 liveVoiceId),
  VoiceInfoBean liveVoiceWithSuccess(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 liveVoiceId),
  VoiceEndBean endVoice(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 toMemberId, 4: OperatorEndVoiceMode mode),
  VoiceExitBean exitVoice(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 toMemberId),
  VoiceExitOfNoticeInfo voiceExitOfNotice(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 toMemberId),
  tf.AckBean noticeVoiceLoseInfo(1: tf.HeadBean headBean, 2: i32 liveId, 3: i32 toMemberId),
  tf_live_compereandaudience_committed.LookPlayBackResultBean enterPlayBack(1: tf.HeadBean headBean, 2: i32 playbackId),
  tf_live_compereandaudience_committed.LookPlayBackResultBean getLookPlayBackResult(1: tf.HeadBean headBean, 2: i32 playbackId),
  tf_live_compereandaudience_committed.LookPlayBackResultBean getLookVideoResult(1: tf.HeadBean headBean, 2: i32 playbackId),
  CheckLookVideoBean checkLookVideo(1: tf.HeadBean headBean, 2: i32 playbackId),
  tf.AckBean likeVideo(1: tf.HeadBean headBean, 2: i32 id, 3: tf_live_index.LiveVideoStatus liveVideoStatus),
  tf.AckBean shareVideoAndPlaybackTopic(1: tf.HeadBean headBean, 2: ShareVideoOrPlaybackBean shareBean),
  PersonalPlaybackBean getPersonalPlaybackByMemberId(1: tf.HeadBean headBean, 2: tf.PageBean pageBean, 3: i32 memberId),
  tf.AckBean deleteVideoAndPlaybackTopic(1: tf.HeadBean headBean, 2: i32 id),
}
