// Stand-in for the photo-movie library's GL filters (not served): plain classes, no GL.
package com.hw.photomovie.a

open class d_2
class b : d_2()
class c : d_2()
class e_2 : d_2()
class g_2 : d_2()
class f_2(type: f_2.b) : d_2() {
    enum class b { A, B, C, D, E }
}
