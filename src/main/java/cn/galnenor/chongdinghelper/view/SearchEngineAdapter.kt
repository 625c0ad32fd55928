/*
 * Shows the stored search engines as rows, each with a checkbox that enables the engine and a
 * radio button that makes it the default. Every toggle updates the in-memory item, saves the
 * change to SearchEngineRepository at once, and then redraws the list so each row's radio button
 * reflects the new state.
 */
package cn.galnenor.chongdinghelper.view

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import cn.galnenor.chongdinghelper.R
import cn.galnenor.chongdinghelper.data.SearchEngine
import cn.galnenor.chongdinghelper.data.SearchEngineRepository
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchEngineAdapter(private val context: Context, data: MutableList<SearchEngine> = mutableListOf()) :
    BaseQuickAdapter<SearchEngine, BaseViewHolder>(R.layout.item_engine, data) {
    private val engineStore = SearchEngineRepository(context)

    init {
        // This replaces whatever list was passed to the constructor with the repository's
        // contents.
        setNewData(engineStore.getAllWithDefault())
    }

    private fun selectItem(engine: SearchEngine) {
        mData.forEach {
            // Only the engine whose id matches becomes the default in memory; the repository is
            // updated separately by the caller.
            it.default = it.id == engine.id
            notifyDataSetChanged()
        }
    }

    protected fun bindItem(holder: BaseViewHolder?, engine: SearchEngine?) {
        holder?.setText(R.id.txt_title, engine?.title)
        // A recycled row still holds the listener of the engine it showed before.
        holder?.setOnCheckedChangeListener(R.id.check_box, null)
        holder?.setChecked(R.id.check_box, engine?.enabled ?: false)
        holder?.setChecked(R.id.radio_button, engine?.default ?: false)

        holder?.setOnCheckedChangeListener(R.id.check_box, object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                // The enabled flag is saved straight away by inserting the engine again.
                engine?.enabled = isChecked
                engine?.let { engineStore.insert(it) }
                // Disabling the current default leaves no default at all, both in the list and in
                // the store.
                if (!isChecked && engine?.default == true) {
                    mData?.forEach {
                        it.default = false
                    }
                    engineStore.clearDefaults()
                }
                // A redraw is needed so the radio button's enabled state matches the checkbox.
                notifyDataSetChanged()
            }
        })

        // Only an enabled engine can be picked as the default
        holder?.getView<View>(R.id.radio_button)?.apply {
            isEnabled = engine?.enabled == true
        }
        holder?.setOnClickListener(R.id.radio_button, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Nothing happens on a click that leaves the button unchecked.
                if ((v as RadioButton).isChecked) {
                    engine?.let { selectItem(it) }
                    engine?.id?.let { engineStore.setDefault(it) }
                }
            }
        })
    }

    /**
     * The library calls this for each row it binds.
     */
    override fun convert(holder: BaseViewHolder?, item: SearchEngine?) {
        bindItem(holder, item)
    }
}
