/*
 * Shows a list of provinces and returns the one the user taps to the activity that opened it.
 * initialize runs initview, which wires the list, adapter and back button, and then initData,
 * which asks the Dagger-injected presenter to load provinces. The presenter answers through
 * getProminceSucess, which stores the rows in cityList and hands them to the adapter. A row tap
 * reads cityList at the tapped position, returns the province name and id under result code 101,
 * and finishes. The back button finishes without setting a result.
 */
package com.telletra.main.activity

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.telletra.CommonLibrary.base.BaseApplication
import com.telletra.CommonLibrary.base.BaseMVPActivity
import com.telletra.CommonLibrary.bean.ProvinceBean
import com.telletra.main.R
import com.telletra.main.adapter.SelectCityAdapter
import com.telletra.main.component.DaggerProminceComponent
import com.telletra.main.contract.ProcinceContract
import com.telletra.main.module.ProminceModule
import com.telletra.main.presenter.ProcincePreseneter

class ProminceSelctActivity : BaseMVPActivity<ProcincePreseneter>(), ProcinceContract.View,
    View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_city_list
    }

    override fun initInject() {
        // Builds the component from the application-wide component plus a module holding this
        // activity, which fills mPresenter.
        DaggerProminceComponent.builder()
            .appComponent(BaseApplication.appComponent)
            .prominceModule(ProminceModule(this)).build()
            .inject(this)
    }

    override fun initialize() {
        initview()
        initData()
    }

    private fun initData() {
        // The safe call skips the load silently if mPresenter has not been injected.
        mPresenter?.getProminceData()
    }

    private var listView: ListView? = null
    private var mInputCity: EditText? = null
    lateinit var back: LinearLayout
    private var mNationWide: TextView? = null
    private var currentCity: TextView? = null
    private var loactionCity: TextView? = null
    private var adapter: SelectCityAdapter? = null
    private var cancelSearch: TextView? = null
    private var isSaveCode = 0
    /**
     * Item clicks index this list by row position, so it must hold the same rows, in the same
     * order, as the adapter.
     */
    private var cityList: ArrayList<ProvinceBean.Data> = ArrayList()

    private var cityCode: String? = null

    private val selectArray = ArrayList<Any>()
    private var selectCityType = 0

    private fun initview() {
        selectCityType = intent.getIntExtra("selectCityType", 0)
        listView = findViewById(R.id.city_list_content)
        adapter = SelectCityAdapter(this)
        listView!!.adapter = adapter

        isSaveCode = intent.getIntExtra("saveCityCode", 0)



        listView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val intent = Intent()

                intent.putExtra("province",cityList[position].province)
                intent.putExtra("provinceId",cityList[position].provinceId)
                // Callers must check for result code 101. Leaving through back_lin finishes
                // without calling setResult.
                setResult(101,intent)
                finish()
            }
        }
        back = findViewById<View>(R.id.back_lin) as LinearLayout
        back.setOnClickListener(this)
    }

    override fun getProminceSucess(bean: ProvinceBean) {
        // An empty result leaves the earlier cityList and adapter rows unchanged.
        if (bean.data!!.size>0){
            // cityList and the adapter receive the same list, so a row's position maps straight to
            // its cityList index.
            cityList = bean.data as ArrayList<ProvinceBean.Data>

            adapter!!.updateAdapter(bean.data as ArrayList<ProvinceBean.Data> )

        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_lin -> finish()
        }
    }

}
