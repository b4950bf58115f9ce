package com.zalletor.zalletor.api

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/** TypeToken listo para deserializar ArrayList<String> en Gson */
class StringListTypeToken : TypeToken<ArrayList<String>>()
