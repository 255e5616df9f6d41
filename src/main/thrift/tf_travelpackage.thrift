// 旅游套餐: golf travel packages, their departure dates, specs, discounts and orders.
namespace java cn.com.valralia.tf.travelpackage

include "tf.thrift"
include "tf_base.thrift"

enum PackageAreaEnum {
  NEARBY = 1,
  DOMESTIC = 2,
  ABROAD = 3,
}

enum PackageCategoryEnum {
  HOT_SORT = 1,
  SPICEL_SORT = 2,
}

enum PackageSortEnum {
  RECOMMEND_SORT = 1,
  PRICE_SORT = 2,
  TRAVEL_DAYS_SORT = 3,
}

struct ProvinceBean {
  1: optional i32 provinceId,
  2: optional string provinceName,
}

struct CityBean {
  1: optional i32 cityId,
  2: optional string cityName,
}

// 一种价格规格 (成人, 儿童 ...), count 是下单人数
struct PackageSpecBean {
  1: optional i32 specId,
  2: optional string specName,
  3: optional string specDesc,
  // 单位: 分
  4: optional i32 price,
  5: optional i32 commonVipPrice,
  6: optional i32 vipPrice,
  7: optional i32 count,
}

struct DepartureDateBean {
  // yyyy-MM-dd
  1: optional string date,
  2: optional i32 minPrice,
  3: optional i32 minCommonVipPrice,
  4: optional i32 minVipPrice,
  5: optional list<PackageSpecBean> specList,
}

// 满 fullPersonCount 人减 reducePrice
struct PackageDiscountBean {
  1: optional i32 discountId,
  2: optional string discountDesc,
  3: optional i32 fullPersonCount,
  4: optional i32 reducePrice,
}

struct CouponBean {
  1: optional i32 couponId,
  2: optional i32 couponAmount,
}

struct TravelPackageBean {
  1: optional i32 packageId,
  2: optional string packageName,
  3: optional string packageDesc,
  4: optional string packageLabel,
  5: optional list<string> pictures,
  // 单位: 分
  6: optional i32 price,
  7: optional i32 commonVipPrice,
  8: optional i32 vipPrice,
  9: optional i32 yungaoVipLevel,
  10: optional string travelHightlights,
  11: optional string travelContentHtml,
  12: optional string courseDescHtml,
  13: optional string priceInclude,
  14: optional string priceExclude,
  15: optional string bookingdescription,
  16: optional string activeIntroduction,
  17: optional string activeLink,
  18: optional string shareUrl,
  19: optional list<DepartureDateBean> departureDateList,
  20: optional PackageDiscountBean discountBean,
}

struct TravelPackageList {
  1: optional tf.Error err,
  2: optional list<TravelPackageBean> packageList,
}

struct TravelPackageDetail {
  1: optional tf.Error err,
  2: optional TravelPackageBean packageBean,
}

struct TravelPackageHomePage {
  1: optional tf.Error err,
  2: optional list<TravelPackageBean> nearbyPackageList,
  3: optional list<TravelPackageBean> domesticPackageList,
  4: optional list<TravelPackageBean> abroadPackageList,
}

struct TravelPackageAreaRecommend {
  1: optional tf.Error err,
  2: optional list<CityBean> recommendCityList,
  3: optional list<TravelPackageBean> specialPackageList,
  4: optional list<TravelPackageBean> hotPackageList,
}

struct TravelPackageOrder {
  1: optional i32 orderId,
  2: optional i32 serialNo,
  3: optional i32 packageId,
  4: optional string packageName,
  // yyyy-MM-dd
  5: optional string departureDate,
  6: optional list<PackageSpecBean> specList,
  7: optional PackageDiscountBean discountBean,
  8: optional CouponBean coupon,
  // 单位: 分
  9: optional i32 price,
  10: optional string linkMan,
  11: optional string linkPhone,
  12: optional string userMemo,
  13: optional list<string> persons,
  14: optional tf_base.TeeTimeBookOrderStatus orderStatus,
  15: optional i64 orderTime,
}

struct TravelPackageOrderDetail {
  1: optional tf.Error err,
  2: optional TravelPackageOrder order,
}

service TravelPackageIServices {
  TravelPackageHomePage getTravelPackageHomePage(1: tf.HeadBean headBean, 2: tf.Location location),
  TravelPackageList getIndexTravelPackageList(1: tf.HeadBean headBean, 2: tf.Location location),
  TravelPackageAreaRecommend getTravelPackageRecommend(1: tf.HeadBean headBean, 2: PackageAreaEnum packageArea, 3: tf.Location location),
  TravelPackageList getAreaTravelPackageList(1: tf.HeadBean headBean, 2: PackageAreaEnum packageArea, 3: tf.Location location, 4: PackageCategoryEnum packageCategory, 5: tf.PageBean pageBean),
  TravelPackageList getProvinceOrCityTravelPackageList(1: tf.HeadBean headBean, 2: ProvinceBean province, 3: CityBean city, 4: PackageSortEnum packageSort, 5: tf.PageBean pageBean),
  TravelPackageList searchTravelPackageList(1: tf.HeadBean headBean, 2: string keyWords, 3: PackageSortEnum packageSort, 4: tf.PageBean pageBean),
  TravelPackageDetail getTravelPackageDetail(1: tf.HeadBean headBean, 2: i32 packageId),
  TravelPackageOrderDetail submitOrder(1: tf.HeadBean headBean, 2: TravelPackageOrder order),
  TravelPackageOrderDetail getOrderDetail(1: tf.HeadBean headBean, 2: i32 orderId),
  tf.AckBean submitCustomizedPackageNew(1: tf.HeadBean headBean, 2: string destination, 3: i32 personCount, 4: string description, 5: string phone),
}
