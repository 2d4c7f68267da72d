/*
 * Holds the in-memory membership state: the identity level, the growth level and the loaded
 * products whose privileges answer feature checks. initLocal, which runs on first access and again
 * on each login, copies the stored levels into memory. It then loads unexpired products from
 * AppConfig4. onLogout clears memory but leaves the stored config, so the next login restores it.
 * The privilege lookups read products under the object's lock, falling back to a NoProduct
 * default.
 */
package com.baidu.netdisk.account

import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.account.product.NoProduct
import com.baidu.netdisk.account.product.BaseProduct
import com.baidu.netdisk.account.product.ProductFactory
import com.baidu.netdisk.account.product.getProductKeys
import com.baidu.netdisk.account.product.initPrivileges
import com.baidu.netdisk.account.extension.MemberExtensions
import com.baidu.netdisk.account.model.IPrivilegeConfig
import com.baidu.netdisk.account.model.Identity
import com.baidu.netdisk.account.model.NotVip
import com.baidu.netdisk.account.model.SVip
import com.baidu.netdisk.account.model.Unknown
import com.baidu.netdisk.account.model.Vip
import com.baidu.netdisk.business.privillege.Privilege
import com.baidu.netdisk.business.privillege.creator.PrivilegeCreatorFactory
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.LibHelper
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import java.util.concurrent.ConcurrentHashMap

/*
    用户会员有以下几种状态：VIP，SVIP(超级会员)，NotVip，Unknown
    其中 NotVip是普通用户
*/

@Tag("Business_Account")
object MemberManager {

    /**
     * Keyed by product name; adding a product under an existing name replaces it, and onLogout
     * clears every entry.
     */
    private val products = ConcurrentHashMap<String, BaseProduct>()
    //***account data

    @Volatile
    private var identity: Identity? = null
    /**
     * Like identity above, this is volatile so unlocked readers see the latest value written by
     * the synchronized setters or onLogout. While null, getGrowthLevel reports 1 and getLevel
     * reports the Unknown level.
     */
    @Volatile
    private var growthLevel: GrowthLevel? = null
    /**
     * Always the fallback in getPrivilegeValue, but consulted by getBusinessPrivilege only when no
     * product is loaded.
     */
    private val defaultPrivilege = NoProduct()
    private val growthValueLiveData = MutableLiveData<Long>()

    /**
     * The youth app overrides whatever initLocal loaded with SVIP, matching setIdentityLevel
     * forcing level 2 for the same app.
     */
    init {
        initLocal()

        val context = BaseApplication.getInstance()
        if (LibHelper.isYouthApp(context)) {
            identity = SVip()
        }
    }

    fun getGrowthValueLiveData(): MutableLiveData<Long> {
        return growthValueLiveData
    }


    @JvmStatic
    @Synchronized
    fun addPrivilege(p: BaseProduct) {
        // Privileges are initialised before the product becomes visible in the map.
        p.initPrivileges()
        products[p.name] = p
    }

    /**
     * 初始化已加载产品的特权
     */
    @Synchronized
    fun initPrivilege() {
        d("initPrivilege  " + Thread.currentThread().id)
        // Re-runs initPrivileges over every product currently loaded.
        products.values.initPrivileges()
    }

    /**
     * 设置当前成长值
     * @param growthValue Long
     */
    @JvmStatic
    fun setGrowthValue(growthValue: Long) {
        // Only persists the value; it does not post to growthValueLiveData, which initLocal
        // refreshes.
        AppConfig4.getInstance().putLong("account_identity_growth_value", growthValue)
    }

    //***events
    fun onLogin() {
        d("onLogin")
        // Extensions are notified before initLocal reloads levels and products.
        MemberExtensions.notifyLogin(this)
        initLocal()
    }

    fun initLocal() {
        d("initLocal ${getAccountLevel()}")
        setIdentityLevel(getAccountLevel())
        setGrowthLevel(getStoredIdentityLevel())

        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        growthValueLiveData.postValue(AccountTimeHelper.getGrowthValue(this))

        //初始化产品列表
        loadProductsFromConfig()


    }

    /**
     * For each known product name, e.g. svip, reads key product_endtime_pre_svip. It skips names
     * with no key, a null from the factory, or an expired product. Products already loaded are not
     * removed.
     */
    private fun loadProductsFromConfig() {
        for (name in getProductKeys()) {
            //读取本地配置的产品过期时间,以便初始化用户状态
            val configKey = "product_endtime_pre_$name"
            if (AppConfig4.getInstance().has(configKey)) {
                val endTime = AppConfig4.getInstance().getLong(configKey)
                val product = ProductFactory().createProduct(name, endTime)
                //如果产品存在,且未过期
                if (product != null && !product.isExpired()) {
                    addPrivilege(product)
                }
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun onLogout() {
        d("onLogout")
        // Only memory is reset; the stored account_level and account_identity_level survive for
        // the next initLocal.
        growthLevel = null
        identity = null
        products.clear()
    }

    /**
     * 本地保存的账号等级
     */
    @JvmStatic
    fun getAccountLevel(): Int {
        // A logged-out user always reads as Unknown, whatever is stored.
        if (!AccountUtils.getInstance().isLogin) {
            return Unknown().getLevel()
        }
        return AppConfig4.getInstance().getInt("account_level", Unknown().getLevel())
    }

    /**
     * 本地保存的成长等级
     * @return Int
     */
    private fun getStoredIdentityLevel(): Int {
        // Reads the key that setGrowthLevel writes, defaulting to 1 when logged out or never
        // stored.
        var defaultValue = GrowthLevel.getDefaultLevel()
        if (!AccountUtils.getInstance().isLogin) {
            return defaultValue
        }
        return AppConfig4.getInstance().getInt("account_identity_level", defaultValue)

    }

    @JvmStatic
    fun getGrowthLevel(): Int {
        return growthLevel?.value ?: GrowthLevel.getDefaultLevel()
    }

    /**
     * 获取用户等级 0 否 1 普通会员 2 超级会员
     * @return Int
     */
    @JvmStatic
    fun getLevel(): Int {
        // With no identity yet, or after logout, this is the Unknown level, and isVip, isSVip and
        // isNotVip are all false.
        return (identity ?: Unknown()).getLevel()
    }


    /**
     * 判断普通会员
     * @return Boolean
     */
    @JvmStatic
    fun isVip(): Boolean {
        return identity is Vip
    }

    /**
     * 判断超级会员
     * @return Boolean
     */
    @JvmStatic
    fun isSVip(): Boolean {
        return identity is SVip
    }

    /**
     * 判断非会员
     * @return Boolean
     */
    @JvmStatic
    fun isNotVip(): Boolean {
        return identity is NotVip
    }

    /**
     * 判断是否是会员
     * @return Boolean
     */
    @JvmStatic
    fun isMember(): Boolean {
        return isVip() || isSVip()
    }

    /**
     * 根据名称获取已加载的产品
     */
    fun getProduct(name: String): BaseProduct? {
        return products[name]
    }


    @Deprecated("see getBusinessPrivilege")
    @JvmStatic
    @Synchronized
    fun <T : Any> getPrivilegeValue(name: String): T {
        var result: Any? = null

        // When an svip product is loaded only it is asked. Otherwise products are taken in their
        // sorted order, and the first one declaring the name answers.
        if (!products.containsKey("svip")) {
            result = products.values.sorted().firstOrNull {
                name in it.privilegeNames
            }?.getPrivilegeValue<Any>(name)
        } else {
            result = products["svip"]
                ?.getPrivilegeValue<Any>(name)
        }

        d("products size :" + products.size)
        // A null from the loaded products falls back to NoProduct; if that is also null the name
        // is unsupported and this throws.
        result = result ?: defaultPrivilege.getPrivilegeValue<Any>(name)
        if (result == null) {
            throw UnsupportedOperationException("error privilege:$name")
        }

        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // uses the value.
        return result as T
    }


    @JvmStatic
    @Synchronized
    fun getBusinessPrivilege(productType: String): Privilege {

        val collect = ArrayList<IPrivilegeConfig>()
        // Every loaded product contributes its non-null config. If products exist but none has
        // this type, collect stays empty and the default is not used.
        if (products.isNotEmpty()) {
            val privileges = products.values.map {
                it.getPrivilegeValue<IPrivilegeConfig>(productType)
            }.filterNotNull()

            if (privileges.isNotEmpty()) {
                collect.addAll(privileges)
            }
        } else {
            val config = defaultPrivilege.getPrivilegeValue<IPrivilegeConfig>(productType)
            if (config != null) {
                collect.add(config)
            }
        }
        val privilege = PrivilegeCreatorFactory().getCreator(productType)?.create(collect)
        // An unknown productType, with no creator, yields a disabled Privilege.
        return privilege ?: Privilege(false)

    }

    @JvmStatic
    @Synchronized
    fun setGrowthLevel(growthLevel: Int) {
        // Skipped when logged out or unchanged. Since an unset level reads as 1, setting 1 leaves
        // growthLevel null, which still reports 1.
        if (AccountUtils.getInstance().isLogin &&
            growthLevel != getGrowthLevel()
        ) {
            AppConfig4.getInstance().putInt("account_identity_level", growthLevel)
            this.growthLevel = GrowthLevel(growthLevel)
        }
    }

    /**
     * 保存到用户的本地账号等级
     * @param level Int
     */
    @Synchronized
    fun setIdentityLevel(level: Int) {

        // The youth app always stores level 2 regardless of the requested level.
        val resetLevel = if (LibHelper.isYouthApp(BaseApplication.getInstance())) {
            2
        } else {
            level
        }

        d("setIdentityLevel ${getLevel()} -> $resetLevel ${Thread.currentThread().id}")
        // No write when logged out or when getLevel already matches; so a level equal to the
        // Unknown level leaves identity null.
        if (!AccountUtils.getInstance().isLogin ||
            getLevel() == resetLevel
        ) {
            return
        }
        d("setIdentityLevel $resetLevel ${Thread.currentThread().id} real set")
        AppConfig4.getInstance().putInt("account_level", resetLevel)
        identity = Identity.createIdentity(resetLevel)
    }

    @JvmStatic
    fun isSVipLevel(level: Int): Boolean {
        // Any level of 2 or more counts as SVIP, level 1 as VIP and level 0 as non-member;
        // negative levels match none.
        return level >= 2
    }

    @JvmStatic
    fun isVipLevel(level: Int): Boolean {
        return level == 1
    }

    @JvmStatic
    fun isNotVipLevel(level: Int): Boolean {
        return level == 0
    }
}
