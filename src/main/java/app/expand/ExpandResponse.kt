package app.expand

import Sf.c_2

class ExpandResponse {
    /**
     * lateinit: reading data before it is assigned throws UninitializedPropertyAccessException.
     */
    @c_2("data")
    lateinit var data: ExpandResponseData
}
