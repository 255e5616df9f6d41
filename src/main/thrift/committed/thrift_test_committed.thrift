# types of thrift.test that the first commit holds as Java: declared here so that the generated
# files can name them; this file is included, not generated

namespace java thrift.test

struct HolyMoley {
}
