# The thrift types of thrift.test that the first commit lacks; the build generates their Java.

namespace java thrift.test

struct Bonk {
  1: optional i32 type;
  2: optional string message;
}

struct OneOfEach {
  1: optional bool im_true;
  2: optional bool im_false;
  3: optional i8 a_bite;
  4: optional i16 integer16;
  5: optional i32 integer32;
  6: optional i64 integer64;
  7: optional double double_precision;
  8: optional string some_characters;
  9: optional string zomg_unicode;
  10: optional bool what_who;
  11: optional binary base64;
  12: optional list<i8> byte_list;
  13: optional list<i16> i16_list;
  14: optional list<i64> i64_list;
}
