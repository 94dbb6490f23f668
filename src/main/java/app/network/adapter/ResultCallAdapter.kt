/*
 * Retrofit call adapter that wraps each Call<S> in a ResultCall together with the error body
 * converter, so the service method returns a call typed ApiResult<S, E>. responseType reports the
 * body type Retrofit converts successful responses to.
 */
package app.network.adapter

import app.teltano.ApiResult
import app.teltano.ResultCall
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

class ResultCallAdapter<S: Any, E: Any>(
    private val responseType: Type,
    private val errorBodyConverter: Converter<ResponseBody, E>,
) : CallAdapter<S, Call<ApiResult<S, E>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<S>): Call<ApiResult<S, E>> {
        return ResultCall(call, errorBodyConverter)
    }
}
