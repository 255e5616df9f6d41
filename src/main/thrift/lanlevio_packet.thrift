# The thrift types of com.lanlevio.packet that the first commit lacks; the build generates their Java.

namespace java com.lanlevio.packet

struct Tid {
  1: optional string name;
  2: optional string domain;
  3: optional string resource;
}

struct TimAckBean {
  1: optional string ackType;
  2: optional string ackStatus;
}

struct TimMBean {
  1: optional string type;
  2: optional TimTime offline;
  3: optional map<string,string> extraMap;
  4: optional string mid;
  5: optional string timestamp;
  6: optional string body;
  7: optional i16 msgType;
  8: optional Tid fromTid;
  9: optional Tid toTid;
}

struct TimRemoteUserBean {
}

struct TimResponseBean {
}

struct TimTime {
}

service ITim {
  oneway void timStream(1: Tid tid);
  oneway void timStarttls(1: Tid tid);
  oneway void timLogin(1: Tid tid, 2: string pwd);
  oneway void timRegist(1: Tid tid, 2: string pwd);
  oneway void timLogout(1: Tid tid);
  oneway void timPing(1: Tid tid);
  oneway void timAck(1: TimAckBean ab);
  oneway void timError(1: string code, 2: string info);
  oneway void timPresence(1: Tid tid, 2: string status);
  oneway void timMessage(1: TimMBean mbean);
  oneway void timMessageIq(1: Tid tid, 2: string type, 3: list<string> subjects, 4: string nodeId, 5: string startTime, 6: i32 msgType);
  oneway void timMessageResult(1: list<TimMBean> mbeans);
  oneway void timRoser(1: Tid tid);
  TimResponseBean timResponseMessage(1: TimMBean mbean);
  TimResponseBean timResponsePresence(1: Tid tid, 2: string status);
  TimRemoteUserBean timRemoteUserAuth(1: Tid tid, 2: string pwd);
  TimRemoteUserBean timRemoteUserGet(1: Tid tid);
  TimRemoteUserBean timRemoteUserEdit(1: TimRemoteUserBean user);
}
