package app.network.adapter

import app.teltano.ApiResult
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Serves ResultCallAdapter for service methods that return ApiResult<S, E> (suspend functions,
 * whose calls Retrofit sees as Call<ApiResult<S, E>>).
 */
class ResultCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val resultType = getParameterUpperBound(0, returnType)
        if (getRawType(resultType) != ApiResult::class.java || resultType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, resultType)
        val errorType = getParameterUpperBound(1, resultType)
        // The error body is converted only when one comes; a type Gson cannot read gives null.
        val errorConverter = Converter<ResponseBody, Any> { body ->
            retrofit.nextResponseBodyConverter<Any>(null, errorType, annotations).convert(body)
        }
        return ResultCallAdapter<Any, Any>(successType, errorConverter)
    }
}
