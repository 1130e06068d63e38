package com.pelvivo.findu.utils

import androidx.core.content.FileProvider

/**
 * FileProvider for the "${packageName}.shareData" authority that WechatUtils shares images through.
 * A second class, because androidx.core 1.3.2's FileProvider reads its paths by the whole
 * authorities string, so one provider cannot serve both this and ".fileprovider".
 */
class ShareDataProvider : FileProvider()
